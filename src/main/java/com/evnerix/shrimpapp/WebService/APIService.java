/*
 * Retrofit interface whose methods each become a form-encoded POST to the path of the same name.
 * Each path is resolved against the base URL that Webdata builds, so that URL must end in "/".
 * Every field goes out as a string, and Gson, added in Webdata, turns the JSON body into the
 * matching apiResponse class. A returned Call does nothing until it is enqueued or executed, and
 * Webdata's executor posts its callbacks to the main thread. Reply fields missing from the JSON
 * stay null, so callers check status and lists before use.
 */
package com.evnerix.shrimpapp.WebService;

import com.evnerix.shrimpapp.apiResponse.AdminListResponse;
import com.evnerix.shrimpapp.apiResponse.AdminLoginResponse;
import com.evnerix.shrimpapp.apiResponse.AdminModelResponse;
import com.evnerix.shrimpapp.apiResponse.NotificationListResponse;
import com.evnerix.shrimpapp.apiResponse.NotificationModelResponse;
import com.evnerix.shrimpapp.apiResponse.QuestionListResponse;
import com.evnerix.shrimpapp.apiResponse.QuestionModelResponse;
import com.evnerix.shrimpapp.apiResponse.StatusMessageResponse;
import com.evnerix.shrimpapp.apiResponse.UserAdminListSizeResponse;
import com.evnerix.shrimpapp.apiResponse.UserListResponse;
import com.evnerix.shrimpapp.apiResponse.UserLoginResponse;
import com.evnerix.shrimpapp.apiResponse.UserSizeQuestionListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls, one per DataProcessRepo request. Each field is named after the value the
 * app really sends in it (see the callers of DataProcessRepo), not after the repository's
 * parameter names.
 */
public interface APIService {

    /* the Gson JSON of a UserModel */
    @FormUrlEncoded
    @POST("user_login_by_user_phone")
    Call<UserLoginResponse> user_login_by_user_phone(@Field("user_model") String userModelJson);

    /* password: Base64 of the typed password */
    @FormUrlEncoded
    @POST("admin_login_by_admin_phone")
    Call<AdminLoginResponse> admin_login_by_admin_phone(@Field("phone") String phone, @Field("password") String password, @Field("fcm_token") String fcmToken);

    /**
     * No model comes back: the answer is carried wholly by status and message.
     */
    @FormUrlEncoded
    @POST("admin_check_admin_exist_by_email_phone")
    Call<StatusMessageResponse> admin_check_admin_exist_by_email_phone(@Field("email") String email, @Field("phone") String phone);

    /* new_password: Base64 of the typed password */
    @FormUrlEncoded
    @POST("admin_save_admin_new_password")
    Call<AdminLoginResponse> admin_save_admin_new_password(@Field("phone") String phone, @Field("new_password") String newPassword, @Field("fcm_token") String fcmToken);

    /* user_id is always "0": answered questions of every user */
    @FormUrlEncoded
    @POST("user_get_answered_question_list")
    Call<QuestionListResponse> user_get_answered_question_list(@Field("user_id") String userId);

    /**
     * Same reply shape as the answered-question call, so both lists are read through
     * getQuestionList().
     */
    @FormUrlEncoded
    @POST("user_get_user_question_list_by_user_id")
    Call<QuestionListResponse> user_get_user_question_list_by_user_id(@Field("user_id") String userId);

    /**
     * The reply carries the stored question as a QuestionsModel, whose text comes back under the
     * JSON key "questions".
     */
    @FormUrlEncoded
    @POST("user_save_user_question")
    Call<QuestionModelResponse> user_save_user_question(@Field("user_id") String userId, @Field("question") String question, @Field("category") String category);

    /**
     * Reuses NotificationListResponse, the type the admin notification list also returns.
     */
    @FormUrlEncoded
    @POST("user_get_user_notification_list_by_user_id")
    Call<NotificationListResponse> user_get_user_notification_list_by_user_id(@Field("user_id") String userId);

    /**
     * One reply holds both totals, as strings, together with a question list.
     */
    @FormUrlEncoded
    @POST("admin_get_user_size_question_list_by_admin_id")
    Call<UserSizeQuestionListResponse> admin_get_user_size_question_list_by_admin_id(@Field("admin_id") String adminId);

    /**
     * Totals only; its admin key is total_admin, unlike total_admins in the call above.
     */
    @FormUrlEncoded
    @POST("admin_get_user_admin_list_size_by_admin_id")
    Call<UserAdminListSizeResponse> admin_get_user_admin_list_size_by_admin_id(@Field("admin_id") String adminId);

    /**
     * A list of AdminModel records, read through getAdminList().
     */
    @FormUrlEncoded
    @POST("admin_get_admin_list_by_admin_id")
    Call<AdminListResponse> admin_get_admin_list_by_admin_id(@Field("admin_id") String adminId);

    /* date_from, date_to: "yyyy-MM-dd HH:mm:ss" or "", used with filter "custom_date" only */
    @FormUrlEncoded
    @POST("admin_get_user_list_by_admin_id")
    Call<UserListResponse> admin_get_user_list_by_admin_id(@Field("admin_id") String adminId, @Field("filter") String filter, @Field("date_from") String dateFrom, @Field("date_to") String dateTo);

    /**
     * Fetches one question by id; the model is null when the reply has no questionsModel key.
     */
    @FormUrlEncoded
    @POST("admin_user_get_question_model_by_q_id")
    Call<QuestionModelResponse> admin_user_get_question_model_by_q_id(@Field("q_id") String questionId);

    /**
     * Deletion answers with status and message only.
     */
    @FormUrlEncoded
    @POST("admin_user_delete_question_model_by_q_id")
    Call<StatusMessageResponse> admin_user_delete_question_model_by_q_id(@Field("q_id") String questionId);

    /**
     * Sends the admin id with the new question and answer text; the reply returns the question as
     * a model.
     */
    @FormUrlEncoded
    @POST("admin_update_question_model_by_q_id")
    Call<QuestionModelResponse> admin_update_question_model_by_q_id(@Field("admin_id") String adminId, @Field("q_id") String questionId, @Field("question") String question, @Field("answer") String answer);

    /**
     * The reply's AdminModel has no email or password fields, so Gson drops those keys if the
     * server sends them.
     */
    @FormUrlEncoded
    @POST("admin_save_new_admin_by_id")
    Call<AdminModelResponse> admin_save_new_admin_by_id(@Field("admin_id") String adminId, @Field("name") String name, @Field("phone") String phone, @Field("email") String email, @Field("password") String password);

    /* the admin to delete */
    @FormUrlEncoded
    @POST("admin_delete_admin_by_id")
    Call<StatusMessageResponse> admin_delete_admin_by_id(@Field("target_admin_id") String targetAdminId);

    /**
     * Same reply type as the user notification list.
     */
    @FormUrlEncoded
    @POST("admin_get_admin_notification_list_by_admin_id")
    Call<NotificationListResponse> admin_get_admin_notification_list_by_admin_id(@Field("admin_id") String adminId);

    /**
     * Status and message only.
     */
    @FormUrlEncoded
    @POST("admin_delete_notification_by_id")
    Call<StatusMessageResponse> admin_delete_notification_by_id(@Field("n_id") String notificationId);

    /* gender: "1" male, "2" female */
    @FormUrlEncoded
    @POST("admin_update_user_gender")
    Call<StatusMessageResponse> admin_update_user_gender(@Field("user_id") String userId, @Field("gender") String gender);

    /* image: "", a URL, or Base64 JPEG */
    @FormUrlEncoded
    @POST("admin_send_and_save_notification_to_all_user")
    Call<NotificationModelResponse> admin_send_and_save_notification_to_all_user(@Field("title") String title, @Field("body") String body, @Field("image") String image, @Field("admin_id") String adminId);
}
