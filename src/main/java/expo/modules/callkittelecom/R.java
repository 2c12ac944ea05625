package expo.modules.callkittelecom;

/**
 * Resources reference.
 */
public final class R {

  private R() {
  }

  public static final class drawable {

    private drawable() {
    }

    public static int expo_callkit_telecom_bg_answer = 0x7f080108;
    public static int expo_callkit_telecom_bg_avatar = 0x7f080109;
    public static int expo_callkit_telecom_bg_decline = 0x7f08010a;
    public static int expo_callkit_telecom_ic_answer = 0x7f08010b;
    public static int expo_callkit_telecom_ic_decline = 0x7f08010c;
    public static int expo_callkit_telecom_ic_videocam = 0x7f08010d;
  }

  public static final class id {

    private id() {
    }

    public static int expo_callkit_telecom_answer_button = 0x7f0a0101;
    public static int expo_callkit_telecom_app_icon = 0x7f0a0102;
    public static int expo_callkit_telecom_app_name = 0x7f0a0103;
    public static int expo_callkit_telecom_avatar_image = 0x7f0a0104;
    public static int expo_callkit_telecom_avatar_text = 0x7f0a0105;
    public static int expo_callkit_telecom_caller_name = 0x7f0a0106;
    public static int expo_callkit_telecom_decline_button = 0x7f0a0107;
    public static int expo_callkit_telecom_subtitle = 0x7f0a0108;
  }

  public static final class layout {

    private layout() {
    }

    public static int activity_incoming_call = 0x7f0d001c;
  }
}
