package com.melvadex.security.interceptor

/**
 * Marks a Retrofit service method whose requests SmileSecurityInterceptor signs when the Policy
 * header enables payload_signing.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SmileIDSecurity
