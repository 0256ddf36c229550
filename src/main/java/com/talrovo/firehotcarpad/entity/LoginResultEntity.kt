package com.talrovo.firehotcarpad.entity

/**
 * The payload type of LoginViewModel's login result; nothing reads its fields.
 */
class LoginResultEntity
