package com.melvadex;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

@SuppressWarnings("all")
public final class R {
  private R() {}

  public static final class array {
    private array() {}

    @ArrayRes
    public static int si_com_google_android_gms_fonts_certs = 2130903046;

    @ArrayRes
    public static int si_com_google_android_gms_fonts_certs_dev = 2130903047;

    @ArrayRes
    public static int si_com_google_android_gms_fonts_certs_prod = 2130903048;
  }

  public static final class color {
    private color() {}

    @ColorRes
    public static int si_color_accent = 2131100455;

    @ColorRes
    public static int si_color_background_dark = 2131100456;

    @ColorRes
    public static int si_color_background_light = 2131100457;

    @ColorRes
    public static int si_color_background_lightest = 2131100458;

    @ColorRes
    public static int si_color_background_main = 2131100459;

    @ColorRes
    public static int si_color_error = 2131100460;

    @ColorRes
    public static int si_color_material_background = 2131100461;

    @ColorRes
    public static int si_color_material_error = 2131100462;

    @ColorRes
    public static int si_color_material_error_container = 2131100463;

    @ColorRes
    public static int si_color_material_inverse_on_surface = 2131100464;

    @ColorRes
    public static int si_color_material_inverse_primary = 2131100465;

    @ColorRes
    public static int si_color_material_inverse_surface = 2131100466;

    @ColorRes
    public static int si_color_material_on_background = 2131100467;

    @ColorRes
    public static int si_color_material_on_error = 2131100468;

    @ColorRes
    public static int si_color_material_on_error_container = 2131100469;

    @ColorRes
    public static int si_color_material_on_primary = 2131100470;

    @ColorRes
    public static int si_color_material_on_primary_container = 2131100471;

    @ColorRes
    public static int si_color_material_on_secondary = 2131100472;

    @ColorRes
    public static int si_color_material_on_secondary_container = 2131100473;

    @ColorRes
    public static int si_color_material_on_surface = 2131100474;

    @ColorRes
    public static int si_color_material_on_surface_variant = 2131100475;

    @ColorRes
    public static int si_color_material_on_tertiary = 2131100476;

    @ColorRes
    public static int si_color_material_on_tertiary_container = 2131100477;

    @ColorRes
    public static int si_color_material_outline = 2131100478;

    @ColorRes
    public static int si_color_material_outline_variant = 2131100479;

    @ColorRes
    public static int si_color_material_primary = 2131100480;

    @ColorRes
    public static int si_color_material_primary_container = 2131100481;

    @ColorRes
    public static int si_color_material_scrim = 2131100482;

    @ColorRes
    public static int si_color_material_secondary = 2131100483;

    @ColorRes
    public static int si_color_material_secondary_container = 2131100484;

    @ColorRes
    public static int si_color_material_surface = 2131100485;

    @ColorRes
    public static int si_color_material_surface_tint = 2131100486;

    @ColorRes
    public static int si_color_material_surface_variant = 2131100487;

    @ColorRes
    public static int si_color_material_tertiary = 2131100488;

    @ColorRes
    public static int si_color_material_tertiary_container = 2131100489;

    @ColorRes
    public static int si_color_on_dark = 2131100490;

    @ColorRes
    public static int si_color_on_light = 2131100491;

    @ColorRes
    public static int si_color_success = 2131100492;
  }

  public static final class drawable {
    private drawable() {}

    @DrawableRes
    public static int si_bvn_mode_email = 2131231187;

    @DrawableRes
    public static int si_bvn_mode_sms = 2131231188;

    @DrawableRes
    public static int si_camera_capture = 2131231189;

    @DrawableRes
    public static int si_consent_contact_information = 2131231190;

    @DrawableRes
    public static int si_consent_denied = 2131231191;

    @DrawableRes
    public static int si_consent_document_information = 2131231192;

    @DrawableRes
    public static int si_consent_personal_information = 2131231193;

    @DrawableRes
    public static int si_doc_v_back_hero = 2131231194;

    @DrawableRes
    public static int si_doc_v_front_hero = 2131231195;

    @DrawableRes
    public static int si_doc_v_processing_hero = 2131231196;

    @DrawableRes
    public static int si_error_enclosed_x = 2131231197;

    @DrawableRes
    public static int si_face_outline = 2131231198;

    @DrawableRes
    public static int si_face_outline_v = 2131231199;

    @DrawableRes
    public static int si_logo_with_text = 2131231200;

    @DrawableRes
    public static int si_photo_capture_instruction_clear_image = 2131231201;

    @DrawableRes
    public static int si_photo_capture_instruction_good_light = 2131231202;

    @DrawableRes
    public static int si_photo_capture_instruction_remove_obstructions = 2131231203;

    @DrawableRes
    public static int si_processing_error = 2131231204;

    @DrawableRes
    public static int si_processing_success = 2131231205;

    @DrawableRes
    public static int si_selfie_failed = 2131231206;

    @DrawableRes
    public static int si_selfie_success = 2131231207;

    @DrawableRes
    public static int si_smart_selfie_instructions_hero = 2131231208;

    @DrawableRes
    public static int si_smart_selfie_processing_hero = 2131231209;

    @DrawableRes
    public static int si_tf_face_search = 2131231210;

    @DrawableRes
    public static int si_tf_light_flash = 2131231211;
  }

  public static final class raw {
    private raw() {}

    @RawRes
    public static int si_anim_device_orientation = 2131886102;

    @RawRes
    public static int si_anim_face = 2131886103;

    @RawRes
    public static int si_anim_instruction_screen = 2131886104;

    @RawRes
    public static int si_anim_light = 2131886105;

    @RawRes
    public static int si_anim_positioning = 2131886106;
  }

  public static final class string {
    private string() {}

    @StringRes
    public static int si_agent_mode = 2131952042;

    @StringRes
    public static int si_allow = 2131952043;

    @StringRes
    public static int si_attribution_powered_by = 2131952044;

    @StringRes
    public static int si_biometric_kyc_processing_error_subtitle = 2131952045;

    @StringRes
    public static int si_biometric_kyc_processing_success_subtitle = 2131952046;

    @StringRes
    public static int si_biometric_kyc_processing_success_title = 2131952047;

    @StringRes
    public static int si_biometric_kyc_processing_title = 2131952048;

    @StringRes
    public static int si_biometric_kyc_product_name = 2131952049;

    @StringRes
    public static int si_bvn_acronym = 2131952050;

    @StringRes
    public static int si_bvn_email_verification = 2131952051;

    @StringRes
    public static int si_bvn_enter_bvn_number = 2131952052;

    @StringRes
    public static int si_bvn_enter_bvn_number_limit = 2131952053;

    @StringRes
    public static int si_bvn_enter_id_bank_verification = 2131952054;

    @StringRes
    public static int si_bvn_enter_id_wrong_bvn = 2131952055;

    @StringRes
    public static int si_bvn_nibss = 2131952056;

    @StringRes
    public static int si_bvn_nibss_partner = 2131952057;

    @StringRes
    public static int si_bvn_product_name = 2131952058;

    @StringRes
    public static int si_bvn_select_contact_method = 2131952059;

    @StringRes
    public static int si_bvn_sms_verification = 2131952060;

    @StringRes
    public static int si_bvn_verification = 2131952061;

    @StringRes
    public static int si_bvn_verification_didnt_receive_otp = 2131952062;

    @StringRes
    public static int si_bvn_verification_didnt_receive_otp_at = 2131952063;

    @StringRes
    public static int si_bvn_verification_different_contact_method = 2131952064;

    @StringRes
    public static int si_bvn_verification_enter_otp = 2131952065;

    @StringRes
    public static int si_bvn_verification_invalid_otp = 2131952066;

    @StringRes
    public static int si_bvn_verification_otp_acronym = 2131952067;

    @StringRes
    public static int si_camera_error_subtitle = 2131952068;

    @StringRes
    public static int si_camera_permission_rationale = 2131952069;

    @StringRes
    public static int si_cancel = 2131952070;

    @StringRes
    public static int si_cd_agent_mode_enabled = 2131952071;

    @StringRes
    public static int si_cd_logo = 2131952072;

    @StringRes
    public static int si_cd_selfie_capture_instructions = 2131952073;

    @StringRes
    public static int si_company_name = 2131952074;

    @StringRes
    public static int si_consent_cancel_verification = 2131952075;

    @StringRes
    public static int si_consent_consent_denied = 2131952076;

    @StringRes
    public static int si_consent_consent_denied_description = 2131952077;

    @StringRes
    public static int si_consent_consent_denied_title = 2131952078;

    @StringRes
    public static int si_consent_go_back = 2131952079;

    @StringRes
    public static int si_consent_info_one_description = 2131952080;

    @StringRes
    public static int si_consent_info_one_title = 2131952081;

    @StringRes
    public static int si_consent_info_three_description = 2131952082;

    @StringRes
    public static int si_consent_info_three_title = 2131952083;

    @StringRes
    public static int si_consent_info_two_description = 2131952084;

    @StringRes
    public static int si_consent_info_two_title = 2131952085;

    @StringRes
    public static int si_consent_privacy_policy = 2131952086;

    @StringRes
    public static int si_consent_privacy_policy_description = 2131952087;

    @StringRes
    public static int si_consent_sub_title = 2131952088;

    @StringRes
    public static int si_consent_title = 2131952089;

    @StringRes
    public static int si_continue = 2131952090;

    @StringRes
    public static int si_country_name_ghana = 2131952091;

    @StringRes
    public static int si_country_name_kenya = 2131952092;

    @StringRes
    public static int si_country_name_nigeria = 2131952093;

    @StringRes
    public static int si_country_name_south_africa = 2131952094;

    @StringRes
    public static int si_country_name_uganda = 2131952095;

    @StringRes
    public static int si_doc_v_capture_directive_capturing = 2131952096;

    @StringRes
    public static int si_doc_v_capture_directive_default = 2131952097;

    @StringRes
    public static int si_doc_v_capture_directive_ensure_well_lit = 2131952098;

    @StringRes
    public static int si_doc_v_capture_directive_focusing = 2131952099;

    @StringRes
    public static int si_doc_v_capture_error_subtitle = 2131952100;

    @StringRes
    public static int si_doc_v_capture_instructions_back_title = 2131952101;

    @StringRes
    public static int si_doc_v_capture_instructions_front_title = 2131952102;

    @StringRes
    public static int si_doc_v_confirmation_dialog_confirm_button = 2131952103;

    @StringRes
    public static int si_doc_v_confirmation_dialog_retake_button = 2131952104;

    @StringRes
    public static int si_doc_v_confirmation_dialog_subtitle = 2131952105;

    @StringRes
    public static int si_doc_v_confirmation_dialog_title = 2131952106;

    @StringRes
    public static int si_doc_v_instruction_back_subtitle = 2131952107;

    @StringRes
    public static int si_doc_v_instruction_back_title = 2131952108;

    @StringRes
    public static int si_doc_v_instruction_ready_button = 2131952109;

    @StringRes
    public static int si_doc_v_instruction_skip_back_id = 2131952110;

    @StringRes
    public static int si_doc_v_instruction_title = 2131952111;

    @StringRes
    public static int si_doc_v_instruction_upload_button = 2131952112;

    @StringRes
    public static int si_doc_v_processing_error_title = 2131952113;

    @StringRes
    public static int si_doc_v_processing_subtitle = 2131952114;

    @StringRes
    public static int si_doc_v_processing_success_subtitle = 2131952115;

    @StringRes
    public static int si_doc_v_processing_success_title = 2131952116;

    @StringRes
    public static int si_doc_v_processing_title = 2131952117;

    @StringRes
    public static int si_doc_v_product_name = 2131952118;

    @StringRes
    public static int si_doc_v_validation_image_too_small = 2131952119;

    @StringRes
    public static int si_enhanced_docv_product_name = 2131952120;

    @StringRes
    public static int si_error_message_2201 = 2131952121;

    @StringRes
    public static int si_error_message_2203 = 2131952122;

    @StringRes
    public static int si_error_message_2204 = 2131952123;

    @StringRes
    public static int si_error_message_2205 = 2131952124;

    @StringRes
    public static int si_error_message_2207 = 2131952125;

    @StringRes
    public static int si_error_message_2208 = 2131952126;

    @StringRes
    public static int si_error_message_2209 = 2131952127;

    @StringRes
    public static int si_error_message_2210 = 2131952128;

    @StringRes
    public static int si_error_message_2211 = 2131952129;

    @StringRes
    public static int si_error_message_2212 = 2131952130;

    @StringRes
    public static int si_error_message_2213 = 2131952131;

    @StringRes
    public static int si_error_message_2214 = 2131952132;

    @StringRes
    public static int si_error_message_2215 = 2131952133;

    @StringRes
    public static int si_error_message_2216 = 2131952134;

    @StringRes
    public static int si_error_message_2220 = 2131952135;

    @StringRes
    public static int si_error_message_2221 = 2131952136;

    @StringRes
    public static int si_error_message_2301 = 2131952137;

    @StringRes
    public static int si_error_message_2314 = 2131952138;

    @StringRes
    public static int si_error_message_2401 = 2131952139;

    @StringRes
    public static int si_error_message_2405 = 2131952140;

    @StringRes
    public static int si_error_message_2413 = 2131952141;

    @StringRes
    public static int si_error_message_2414 = 2131952142;

    @StringRes
    public static int si_error_message_2428 = 2131952143;

    @StringRes
    public static int si_id_field_name_bank_code = 2131952144;

    @StringRes
    public static int si_id_field_name_dob = 2131952145;

    @StringRes
    public static int si_id_field_name_first_name = 2131952146;

    @StringRes
    public static int si_id_field_name_id_number = 2131952147;

    @StringRes
    public static int si_id_field_name_last_name = 2131952148;

    @StringRes
    public static int si_id_type_name_alien_card = 2131952149;

    @StringRes
    public static int si_id_type_name_bank_account = 2131952150;

    @StringRes
    public static int si_id_type_name_bvn = 2131952151;

    @StringRes
    public static int si_id_type_name_drivers_license = 2131952152;

    @StringRes
    public static int si_id_type_name_national_id = 2131952153;

    @StringRes
    public static int si_id_type_name_national_id_no_photo = 2131952154;

    @StringRes
    public static int si_id_type_name_new_voter_id = 2131952155;

    @StringRes
    public static int si_id_type_name_nin_slip = 2131952156;

    @StringRes
    public static int si_id_type_name_nin_v2 = 2131952157;

    @StringRes
    public static int si_id_type_name_passport = 2131952158;

    @StringRes
    public static int si_id_type_name_phone_number = 2131952159;

    @StringRes
    public static int si_id_type_name_ssnit = 2131952160;

    @StringRes
    public static int si_id_type_name_v_nin = 2131952161;

    @StringRes
    public static int si_id_type_name_voter_id = 2131952162;

    @StringRes
    public static int si_mlkit_error_subtitle = 2131952163;

    @StringRes
    public static int si_no_internet = 2131952164;

    @StringRes
    public static int si_offline_message = 2131952165;

    @StringRes
    public static int si_photo_capture_instruction_clear_image_subtitle = 2131952166;

    @StringRes
    public static int si_photo_capture_instruction_clear_image_title = 2131952167;

    @StringRes
    public static int si_photo_capture_instruction_good_light_subtitle = 2131952168;

    @StringRes
    public static int si_photo_capture_instruction_good_light_title = 2131952169;

    @StringRes
    public static int si_photo_capture_instruction_remove_obstructions_subtitle = 2131952170;

    @StringRes
    public static int si_photo_capture_instruction_remove_obstructions_title = 2131952171;

    @StringRes
    public static int si_processing_error_subtitle = 2131952172;

    @StringRes
    public static int si_smart_selfie_authentication_enhanced_product_name = 2131952173;

    @StringRes
    public static int si_smart_selfie_authentication_product_name = 2131952174;

    @StringRes
    public static int si_smart_selfie_confirmation_dialog_confirm_button = 2131952175;

    @StringRes
    public static int si_smart_selfie_confirmation_dialog_retake_button = 2131952176;

    @StringRes
    public static int si_smart_selfie_confirmation_dialog_subtitle = 2131952177;

    @StringRes
    public static int si_smart_selfie_confirmation_dialog_title = 2131952178;

    @StringRes
    public static int si_smart_selfie_directive_capturing = 2131952179;

    @StringRes
    public static int si_smart_selfie_directive_face_too_close = 2131952180;

    @StringRes
    public static int si_smart_selfie_directive_face_too_far = 2131952181;

    @StringRes
    public static int si_smart_selfie_directive_multiple_faces = 2131952182;

    @StringRes
    public static int si_smart_selfie_directive_smile = 2131952183;

    @StringRes
    public static int si_smart_selfie_directive_unable_to_detect_face = 2131952184;

    @StringRes
    public static int si_smart_selfie_enhanced_auth_product_name = 2131952185;

    @StringRes
    public static int si_smart_selfie_enhanced_directive_ensure_device_upright = 2131952186;

    @StringRes
    public static int si_smart_selfie_enhanced_directive_ensure_entire_face_visible = 2131952187;

    @StringRes
    public static int si_smart_selfie_enhanced_directive_ensure_one_face = 2131952188;

    @StringRes
    public static int si_smart_selfie_enhanced_directive_hold_still = 2131952189;

    @StringRes
    public static int si_smart_selfie_enhanced_directive_keep_looking = 2131952190;

    @StringRes
    public static int si_smart_selfie_enhanced_directive_look_left = 2131952191;

    @StringRes
    public static int si_smart_selfie_enhanced_directive_look_right = 2131952192;

    @StringRes
    public static int si_smart_selfie_enhanced_directive_look_up = 2131952193;

    @StringRes
    public static int si_smart_selfie_enhanced_directive_move_back = 2131952194;

    @StringRes
    public static int si_smart_selfie_enhanced_directive_move_closer = 2131952195;

    @StringRes
    public static int si_smart_selfie_enhanced_directive_need_more_light = 2131952196;

    @StringRes
    public static int si_smart_selfie_enhanced_directive_place_entire_head_in_frame = 2131952197;

    @StringRes
    public static int si_smart_selfie_enhanced_directive_poor_image_quality = 2131952198;

    @StringRes
    public static int si_smart_selfie_enhanced_directive_smile = 2131952199;

    @StringRes
    public static int si_smart_selfie_enhanced_enroll_product_name = 2131952200;

    @StringRes
    public static int si_smart_selfie_enhanced_get_started = 2131952201;

    @StringRes
    public static int si_smart_selfie_enhanced_instructions = 2131952202;

    @StringRes
    public static int si_smart_selfie_enhanced_submission_failed = 2131952203;

    @StringRes
    public static int si_smart_selfie_enhanced_submission_successful = 2131952204;

    @StringRes
    public static int si_smart_selfie_enhanced_submitting = 2131952205;

    @StringRes
    public static int si_smart_selfie_enrollment_enhanced_product_name = 2131952206;

    @StringRes
    public static int si_smart_selfie_enrollment_product_name = 2131952207;

    @StringRes
    public static int si_smart_selfie_instruction_ready_button = 2131952208;

    @StringRes
    public static int si_smart_selfie_instruction_title = 2131952209;

    @StringRes
    public static int si_smart_selfie_instructions = 2131952210;

    @StringRes
    public static int si_smart_selfie_processing_close_button = 2131952211;

    @StringRes
    public static int si_smart_selfie_processing_error_title = 2131952212;

    @StringRes
    public static int si_smart_selfie_processing_retry_button = 2131952213;

    @StringRes
    public static int si_smart_selfie_processing_subtitle = 2131952214;

    @StringRes
    public static int si_smart_selfie_processing_success_subtitle = 2131952215;

    @StringRes
    public static int si_smart_selfie_processing_success_title = 2131952216;

    @StringRes
    public static int si_smart_selfie_processing_title = 2131952217;

    @StringRes
    public static int si_verify_identity_instruction_subtitle = 2131952218;
  }
}
