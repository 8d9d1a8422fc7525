/*
 * Shared constants for the app: messaging topic names, string keys, result and session markers,
 * image sizes and two validation regexes. EMAIL_PATTERN accepts letters, digits, dots, underscores
 * and hyphens before the "@", then lowercase letters, one or more dots, and lowercase letters, so
 * an uppercase domain does not match.
 */
package com.evnerix.shrimpapp.utils;

public class ConstantKey {
    /*
     * Constant String
     * */

    public static final String DATABASE_API_KEY = "com.evnerix.shrimpapp.utils";
    public static final String TOPIC_APP_USER = "ShrimpFarmingBDAppUser";
    public static final String TOPIC_APP_ADMIN = "ShrimpFarmingBDAppAdmin";
    public static final String TOPIC_APP_DEVELOPER = "ShrimpFarmingBDAppDeveloper";
    public static final String FCM_SERVER_KEY = "YOUR_FCM_SERVER_KEY";
    public static final String QUESTION_MODEL = "QUESTION_MODEL";
    public static final String DATA_MODEL = "DATA_MODEL";
    public static final String IMAGE_LINK = "IMAGE_LINK";
    public static final String WEB_LINK = "WEB_LINK";

    public static final String SUCCESS = "Success";
    public static final String FAILED = "Failed";
    public static final String USER_EXIST = "UserExists";
    public static final String USER_NOT_EXIST = "UserNotExists";

    /*
     * Session
     * */
    public static final String LOCAL_LANGUAGE = "local_language";
    public static final String LOGIN_TYPE_ADMIN = "LOGIN_TYPE_ADMIN";
    public static final String LOGIN_TYPE_USER = "LOGIN_TYPE_USER";


    /*
     * Image size
     * */

    public static final int PRO_IMAGE_HEIGHT_WIDTH = 800;
    /**
     * Both image sizes are one value used for width and height alike.
     */
    public static final int COVER_IMAGE_HEIGHT_WIDTH = 1200;


    /*
     * REGEX
     * */

    public static final String EMAIL_PATTERN = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    /**
     * The lookaheads require at least one digit and one uppercase letter, and no whitespace
     * anywhere, with six or more characters in all; "Abc123" matches, "abc123" does not.
     */
    public static final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[A-Z])(?=\\S+$).{6,}$";
}
