package com.evnerix.shrimpapp.repositories;

import android.content.Context;

import com.google.gson.Gson;
import com.evnerix.shrimpapp.WebService.APIService;
import com.evnerix.shrimpapp.WebService.Webdata;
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
import com.evnerix.shrimpapp.models.AdminModel;
import com.evnerix.shrimpapp.models.NotificationModel;
import com.evnerix.shrimpapp.models.QuestionsModel;
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.session.LoginPreference;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The instance fields below act as scratch space for the last result of each kind: a method resets
 * the field it uses, the response overwrites it, and the failure paths hand its current value to
 * the callback. Two calls of the same kind in flight at once share one field.
 */
public class DataProcessRepo {

    private static final String TAG = "DataProcessRepo";
    private String currentTime = String.valueOf(new Timestamp(System.currentTimeMillis()));
    /**
     * Locale.US keeps the digits and separators ASCII whatever the device locale is; the pattern
     * yields a 19-character string with zero-padded 24-hour fields. The value set here is replaced
     * in userLogin before it is used.
     */
    private String currentTimeSQL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

    /**
     * Only used to reach LoginPreference for the stored user or admin. With getInstance, the
     * context of the first call is kept for the life of the singleton and later arguments are
     * ignored.
     */
    private Context context;
    private static DataProcessRepo mInstance;
    /**
     * Last admin returned by a login, password save or admin save, or the stored admin read from
     * LoginPreference by the admin list and count methods; all of these write the same field.
     */
    private AdminModel adminModel = null;
    /**
     * Holds either the user from the last login reply or the stored user read by the user list
     * methods.
     */
    private UserModel userModel = null;
    private NotificationModel notificationModel = null;
    private QuestionsModel questionsModel = null;

    /**
     * Both counts are reset to 0 at the start of each count request and stay 0 when the server
     * value cannot be parsed, so 0 also means "unknown".
     */
    private long total_users = 0;
    private long total_admin = 0;
    /**
     * Each list field starts empty so a failure callback hands back an empty list; a successful
     * response replaces the whole reference rather than adding to it.
     */
    private List<QuestionsModel> qList = new ArrayList<>();
    private List<NotificationModel> notificationList = new ArrayList<>();
    private List<UserModel> userList = new ArrayList<>();
    private List<AdminModel> adminList = new ArrayList<>();

    /**
     * The constructor is public, so code may also build a separate instance whose fields are not
     * shared with the one from getInstance.
     */
    public DataProcessRepo(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates the shared instance; synchronized so two threads calling at once cannot each
     * create one. The context argument matters only on the first call.
     */
    public static synchronized DataProcessRepo getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DataProcessRepo(context);
        }
        return mInstance;
    }


    /**
     * Sends the whole user model as one JSON string rather than as separate fields. Any server
     * status other than "Success", including "UserNotExists", reaches the caller as "Failed",
     * unlike the admin methods below.
     */
    public void userLogin(UserModelCallBack myCallback, UserModel model) {
        // Both timestamps get the time of this login, so create_at and last_login are always
        // equal here.
        currentTimeSQL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        model.setCreate_at(currentTimeSQL);
        model.setLast_login(currentTimeSQL);
        // Serialized only after the two timestamps are set, so the JSON carries them; moving this
        // line above the setters would send the old values.
        String userModelJson = new Gson().toJson(model);

        // Cleared so that the catch path below reports no user instead of one left over from an
        // earlier login.
        userModel = null;

        try {
            // A new service proxy is created on every call; the Retrofit instance itself comes
            // from Webdata.
            final APIService apiService = Webdata.getRetrofit().create(APIService.class);

            // enqueue returns at once; the callback runs later, so the caller must act on the
            // result inside onCallback and not after userLogin returns.
            apiService.user_login_by_user_phone(userModelJson).enqueue(new Callback<UserLoginResponse>() {
                @Override
                public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                    // A null body, which Retrofit gives for non-2xx replies, is reported as a
                    // failure. A null status in a non-null body makes equals throw.
                    if (response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        // Read before the status is checked, so a "Failed" reply still passes
                        // whatever model the body carries.
                        userModel = response.body().getUserModel();

                        if (status.equals("Success")) {
                            myCallback.onCallback(userModel, "Success", message);
                        } else {
                            myCallback.onCallback(userModel, "Failed", message);
                        }
                    } else {
                        // onFailure does not read the Throwable, so passing null here is enough to
                        // reuse its message.
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<UserLoginResponse> call, Throwable t) {
                    // Network or parse failure, or a reply with no body: no user.
                    myCallback.onCallback(null, "Failed", "Failed to login. Try again.");
                }
            });
        } catch (Exception e) {
            // Reached only if building or enqueuing the request throws; the field was just
            // cleared, so the callback normally receives null.
            myCallback.onCallback(userModel, "Failed", "Failed to login. Try again later.");
        }
    }

    /**
     * Phone, password and the FCM token are sent as separate parameters. Unlike userLogin, this one
     * also passes "UserNotExists" through unchanged.
     */
    public void adminLogin(AdminModelCallBack myCallback, String phone, String password, String fcmToken) {
        // Cleared so the failure paths, which pass this field, report null unless another call on
        // the shared instance has set it meanwhile.
        adminModel = null;

        try {
            final APIService apiService = Webdata.getRetrofit().create(APIService.class);

            apiService.admin_login_by_admin_phone(phone, password, fcmToken).enqueue(new Callback<AdminLoginResponse>() {
                @Override
                public void onResponse(Call<AdminLoginResponse> call, Response<AdminLoginResponse> response) {
                    if (response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        // Taken from the body for all three outcomes, so "UserNotExists" and
                        // "Failed" replies still forward whatever model the server included.
                        adminModel = response.body().getAdminModel();

                        if (status.equals("Success")) {
                            myCallback.onCallback(adminModel, "Success", message);
                        } else if (status.equals("UserNotExists")) {
                            myCallback.onCallback(adminModel, "UserNotExists", message);
                        } else {
                            myCallback.onCallback(adminModel, "Failed", message);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<AdminLoginResponse> call, Throwable t) {
                    // Reached on a network error or from the null-body branch; neither sets the
                    // field, so it holds the null from the start of this call.
                    myCallback.onCallback(adminModel, "Failed", "Failed to login. Try again.");
                }
            });
        } catch (Exception e) {
            myCallback.onCallback(adminModel, "Failed", "Failed to login. Try again later.");
        }
    }

    /**
     * Status-only check: the callback gets one of the three mapped strings and the server message,
     * with no model.
     */
    public void isAdminExist(Status_MessageCallback myCallback, String email, String phone) {
        try {
            final APIService apiService = Webdata.getRetrofit().create(APIService.class);

            apiService.admin_check_admin_exist_by_email_phone(email, phone).enqueue(new Callback<StatusMessageResponse>() {
                @Override
                public void onResponse(Call<StatusMessageResponse> call, Response<StatusMessageResponse> response) {
                    if (response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();

                        // Example: a body with status "UserNotExists" goes to the second branch; a
                        // status such as "Error" falls to the last one and is reported as
                        // "Failed".
                        if (status.equals("Success")) {
                            myCallback.onCallback("Success", message);
                        } else if (status.equals("UserNotExists")) {
                            myCallback.onCallback("UserNotExists", message);
                        } else {
                            myCallback.onCallback("Failed", message);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<StatusMessageResponse> call, Throwable t) {
                    // The failure text speaks of login because this check shares its wording with
                    // the login methods.
                    myCallback.onCallback("Failed", "Failed to login. Try again.");
                }
            });
        } catch (Exception e) {
            myCallback.onCallback("Failed", "Failed to login. Try again later.");
        }
    }

    /**
     * The phone, the new password and the FCM token are sent. The reply is parsed as a login
     * response and returns the admin model.
     */
    public void saveAdminNewPassword(AdminModelCallBack myCallback, String phone, String newPassword, String fcmToken) {
        // Cleared for the same reason as in adminLogin; both methods write the shared adminModel
        // field.
        adminModel = null;

        try {
            final APIService apiService = Webdata.getRetrofit().create(APIService.class);

            // The reply has the same shape as a login reply, so the callback receives the updated
            // admin just as after adminLogin.
            apiService.admin_save_admin_new_password(phone, newPassword, fcmToken).enqueue(new Callback<AdminLoginResponse>() {
                @Override
                public void onResponse(Call<AdminLoginResponse> call, Response<AdminLoginResponse> response) {
                    if (response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        adminModel = response.body().getAdminModel();

                        if (status.equals("Success")) {
                            myCallback.onCallback(adminModel, "Success", message);
                        } else if (status.equals("UserNotExists")) {
                            myCallback.onCallback(adminModel, "UserNotExists", message);
                        } else {
                            myCallback.onCallback(adminModel, "Failed", message);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<AdminLoginResponse> call, Throwable t) {
                    myCallback.onCallback(adminModel, "Failed", "Failed to login. Try again.");
                }
            });
        } catch (Exception e) {
            myCallback.onCallback(adminModel, "Failed", "Failed to login. Try again later.");
        }
    }

    /**
     * Requests the list with the literal argument "0" and needs no stored user or admin.
     */
    public void getAnsweredQuestionList(QuestionModelListCallBack myCallback) {
        // A fresh empty list, so a failure before any response hands the caller an empty list and
        // not the previous result.
        qList = new ArrayList<>();
        try {
            final APIService apiService = Webdata.getRetrofit().create(APIService.class);

            apiService.user_get_answered_question_list("0").enqueue(new Callback<QuestionListResponse>() {
                @Override
                public void onResponse(Call<QuestionListResponse> call, Response<QuestionListResponse> response) {
                    if (response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        // Replaces the empty list with whatever getQuestionList returns, before
                        // the status check, so non-success replies forward it too.
                        qList = response.body().getQuestionList();

                        if (status.equals("Success")) {
                            myCallback.onCallback(qList, "Success", message);
                        } else if (status.equals("UserNotExists")) {
                            myCallback.onCallback(qList, "UserNotExists", message);
                        } else {
                            myCallback.onCallback(qList, "Failed", message);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<QuestionListResponse> call, Throwable t) {
                    // The list is still the empty one from the start of the call, since neither
                    // path into onFailure assigns it.
                    myCallback.onCallback(qList, "Failed", "Failed to get questions. Try again.");
                }
            });
        } catch (Exception e) {
            myCallback.onCallback(qList, "Failed", "Failed to get questions. Try again later.");
        }
    }

    /**
     * Asks for the questions of the user stored by LoginPreference; without a stored user it calls
     * back synchronously with an empty list and "Failed", and sends nothing.
     */
    public void getUserQuestionListByUserId(QuestionModelListCallBack myCallback) {
        qList = new ArrayList<>();
        // Overwrites the shared userModel field, so after this call it holds the stored user
        // rather than the last login reply.
        userModel = LoginPreference.getInstance(context).getUserModel();

        if (userModel != null) {
            try {
                final APIService apiService = Webdata.getRetrofit().create(APIService.class);

                apiService.user_get_user_question_list_by_user_id(userModel.getId()).enqueue(new Callback<QuestionListResponse>() {
                    @Override
                    public void onResponse(Call<QuestionListResponse> call, Response<QuestionListResponse> response) {
                        if (response.body() != null) {
                            String status = response.body().getStatus();
                            String message = response.body().getMessage();
                            qList = response.body().getQuestionList();

                            if (status.equals("Success")) {
                                myCallback.onCallback(qList, "Success", message);
                            } else if (status.equals("UserNotExists")) {
                                myCallback.onCallback(qList, "UserNotExists", message);
                            } else {
                                myCallback.onCallback(qList, "Failed", message);
                            }
                        } else {
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<QuestionListResponse> call, Throwable t) {
                        myCallback.onCallback(qList, "Failed", "Failed to get questions. Try again.");
                    }
                });
            } catch (Exception e) {
                myCallback.onCallback(qList, "Failed", "Failed to get questions. Try again later.");
            }
        } else {
            // Called before the method returns, on the caller's thread, unlike the network
            // outcomes which arrive through enqueue.
            myCallback.onCallback(qList, "Failed", "Failed to get questions. Try again later.");
        }
    }

    /**
     * Same endpoint as getUserQuestionListByUserId but with a caller-supplied id, so it works
     * without a stored user and never takes the early "Failed" path.
     */
    public void getUserQuestionListByUserIdAdmin(QuestionModelListCallBack myCallback, String userId) {
        qList = new ArrayList<>();
        try {
            final APIService apiService = Webdata.getRetrofit().create(APIService.class);

            apiService.user_get_user_question_list_by_user_id(userId).enqueue(new Callback<QuestionListResponse>() {
                @Override
                public void onResponse(Call<QuestionListResponse> call, Response<QuestionListResponse> response) {
                    if (response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        qList = response.body().getQuestionList();

                        if (status.equals("Success")) {
                            myCallback.onCallback(qList, "Success", message);
                        } else if (status.equals("UserNotExists")) {
                            myCallback.onCallback(qList, "UserNotExists", message);
                        } else {
                            myCallback.onCallback(qList, "Failed", message);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<QuestionListResponse> call, Throwable t) {
                    myCallback.onCallback(qList, "Failed", "Failed to get questions. Try again.");
                }
            });
        } catch (Exception e) {
            myCallback.onCallback(qList, "Failed", "Failed to get questions. Try again later.");
        }
    }

    /**
     * Sends the user id, title and category as separate parameters; the callback receives the
     * question model the server returns.
     */
    public void saveNewQuestion(QuestionModelCallBack myCallback, String user_id, String title, String category) {
        // Cleared so the failure paths report null instead of a question from an earlier save or
        // lookup.
        questionsModel = null;
        try {
            final APIService apiService = Webdata.getRetrofit().create(APIService.class);

            apiService.user_save_user_question(user_id, title, category).enqueue(new Callback<QuestionModelResponse>() {
                @Override
                public void onResponse(Call<QuestionModelResponse> call, Response<QuestionModelResponse> response) {
                    if (response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        questionsModel = response.body().getQuestionsModel();

                        if (status.equals("Success")) {
                            myCallback.onCallback(questionsModel, "Success", message);
                        } else if (status.equals("UserNotExists")) {
                            myCallback.onCallback(questionsModel, "UserNotExists", message);
                        } else {
                            myCallback.onCallback(questionsModel, "Failed", message);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<QuestionModelResponse> call, Throwable t) {
                    myCallback.onCallback(questionsModel, "Failed", "Failed to save questions. Try again.");
                }
            });
        } catch (Exception e) {
            myCallback.onCallback(questionsModel, "Failed", "Failed to save questions. Try again later.");
        }
    }

    /**
     * Same flow as getUserQuestionListByUserId but for notifications: a stored user is required,
     * otherwise an empty list and "Failed" are returned at once.
     */
    public void getUserNotificationListByUserId(NotificationListCallBack myCallback) {
        notificationList = new ArrayList<>();
        userModel = LoginPreference.getInstance(context).getUserModel();

        if (userModel != null) {
            try {
                final APIService apiService = Webdata.getRetrofit().create(APIService.class);

                apiService.user_get_user_notification_list_by_user_id(userModel.getId()).enqueue(new Callback<NotificationListResponse>() {
                    @Override
                    public void onResponse(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {
                        if (response.body() != null) {
                            String status = response.body().getStatus();
                            String message = response.body().getMessage();
                            // The list from the body replaces the empty one before the status is
                            // mapped, so every outcome forwards the server's list.
                            notificationList = response.body().getNotificationList();

                            if (status.equals("Success")) {
                                myCallback.onCallback(notificationList, "Success", message);
                            } else if (status.equals("UserNotExists")) {
                                myCallback.onCallback(notificationList, "UserNotExists", message);
                            } else {
                                myCallback.onCallback(notificationList, "Failed", message);
                            }
                        } else {
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                        myCallback.onCallback(notificationList, "Failed", "Failed to get notifications. Try again.");
                    }
                });
            } catch (Exception e) {
                myCallback.onCallback(notificationList, "Failed", "Failed to get notifications. Try again later.");
            }
        } else {
            myCallback.onCallback(notificationList, "Failed", "Failed to get notifications. Try again later.");
        }
    }

    /**
     * Fetches the user count, admin count and question list for the stored admin in one request.
     * Without a stored admin it reports "UserNotExists", where the admin list methods report
     * "Failed".
     */
    public void getAdminHomeUserSizeQuestionList(UserSizeQuestionListCallBack myCallback) {
        total_users = 0;
        total_admin = 0;
        // All three results are reset first so a failure hands back zero counts and an empty list,
        // not values from an earlier call.
        qList = new ArrayList<>();
        adminModel = LoginPreference.getInstance(context).getAdminModel();

        if (adminModel != null) {
            try {
                final APIService apiService = Webdata.getRetrofit().create(APIService.class);

                apiService.admin_get_user_size_question_list_by_admin_id(adminModel.getId()).enqueue(new Callback<UserSizeQuestionListResponse>() {
                    @Override
                    public void onResponse(Call<UserSizeQuestionListResponse> call, Response<UserSizeQuestionListResponse> response) {
                        if (response.body() != null) {
                            String status = response.body().getStatus();
                            String message = response.body().getMessage();
                            // The counts come back as strings and are parsed here; the two
                            // response classes name the admin getter differently (getTotal_admins
                            // here, getTotal_admin below).
                            String total_users_temp = response.body().getTotal_users();
                            String total_admins_temp = response.body().getTotal_admins();

                            // A missing or non-numeric count leaves the reset value of 0
                            try {
                                // Example: "37" gives 37; null, "", " 37" or "37.0" make
                                // Long.parseLong throw, and the count stays at the 0 set at the
                                // start.
                                total_users = Long.parseLong(total_users_temp);
                            } catch (Exception e) {
                            }

                            try {
                                total_admin = Long.parseLong(total_admins_temp);
                            } catch (Exception e) {
                            }
                            // Assigned after both counts are parsed; a parse failure does not stop
                            // the list from being read.
                            qList = response.body().getQuestionList();

                            if (status.equals("Success")) {
                                // Note the order: admin count before user count, matching
                                // UserSizeQuestionListCallBack.
                                myCallback.onCallback(qList, total_admin, total_users,"Success", message);
                            } else if (status.equals("UserNotExists")) {
                                myCallback.onCallback(qList, total_admin, total_users,"UserNotExists", message);
                            } else {
                                myCallback.onCallback(qList, total_admin, total_users,"Failed", message);
                            }
                        } else {
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserSizeQuestionListResponse> call, Throwable t) {
                        // Here the counts and list are still the reset values, because onFailure
                        // is reached only before they are assigned.
                        myCallback.onCallback(qList, total_admin, total_users,"Failed", "Failed to get questions. Try again.");
                    }
                });
            } catch (Exception e) {
                myCallback.onCallback(qList, total_admin, total_users,"Failed", "Failed to get questions. Try again later.");
            }
        } else {
            // Sent without a request, with both counts 0 and an empty list.
            myCallback.onCallback(qList, total_admin, total_users,"UserNotExists", "Failed to get questions. Try again later.");
        }
    }

    /**
     * Count-only version of the admin home request: both totals are reset, then filled from the
     * reply for the stored admin.
     */
    public void getUserAdminListSize(UserAdminListSizeCallBack myCallback) {
        total_users = 0;
        total_admin = 0;
        adminModel = LoginPreference.getInstance(context).getAdminModel();

        if (adminModel != null) {
            try {
                final APIService apiService = Webdata.getRetrofit().create(APIService.class);

                apiService.admin_get_user_admin_list_size_by_admin_id(adminModel.getId()).enqueue(new Callback<UserAdminListSizeResponse>() {
                    @Override
                    public void onResponse(Call<UserAdminListSizeResponse> call, Response<UserAdminListSizeResponse> response) {
                        if (response.body() != null) {
                            String status = response.body().getStatus();
                            String message = response.body().getMessage();
                            String total_users_temp = response.body().getTotal_users();
                            // Parsed in the same way as in getAdminHomeUserSizeQuestionList; an
                            // unparsable value leaves 0.
                            String total_admins_temp = response.body().getTotal_admin();

                            // A missing or non-numeric count leaves the reset value of 0
                            try {
                                total_users = Long.parseLong(total_users_temp);
                            } catch (Exception e) {
                            }

                            try {
                                total_admin = Long.parseLong(total_admins_temp);
                            } catch (Exception e) {
                            }

                            if (status.equals("Success")) {
                                // Admin count first, user count second, as in
                                // UserAdminListSizeCallBack.
                                myCallback.onCallback(total_admin, total_users,"Success", message);
                            } else if (status.equals("UserNotExists")) {
                                myCallback.onCallback(total_admin, total_users,"UserNotExists", message);
                            } else {
                                myCallback.onCallback(total_admin, total_users,"Failed", message);
                            }
                        } else {
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserAdminListSizeResponse> call, Throwable t) {
                        myCallback.onCallback(total_admin, total_users,"Failed", "Failed to get size. Try again.");
                    }
                });
            } catch (Exception e) {
                myCallback.onCallback(total_admin, total_users,"Failed", "Failed to get size. Try again later.");
            }
        } else {
            // Without a stored admin the caller gets "UserNotExists" and two zero counts, with no
            // request made.
            myCallback.onCallback(total_admin, total_users,"UserNotExists", "Failed to get size. Try again later.");
        }
    }

    /**
     * Lists the admins for the stored admin's id; the empty list set first is what failure
     * callbacks receive.
     */
    public void getAdminListByAdminId(AdminListCallBack myCallback) {
        adminList = new ArrayList<>();
        adminModel = LoginPreference.getInstance(context).getAdminModel();

        if (adminModel != null) {
            try {
                final APIService apiService = Webdata.getRetrofit().create(APIService.class);

                apiService.admin_get_admin_list_by_admin_id(adminModel.getId()).enqueue(new Callback<AdminListResponse>() {
                    @Override
                    public void onResponse(Call<AdminListResponse> call, Response<AdminListResponse> response) {
                        if (response.body() != null) {
                            String status = response.body().getStatus();
                            String message = response.body().getMessage();
                            // Whatever the body holds replaces the list reference, so callers
                            // should be ready for the server's value as is.
                            adminList = response.body().getAdminList();

                            if (status.equals("Success")) {
                                myCallback.onCallback(adminList, "Success", message);
                            } else if (status.equals("UserNotExists")) {
                                myCallback.onCallback(adminList, "UserNotExists", message);
                            } else {
                                myCallback.onCallback(adminList, "Failed", message);
                            }
                        } else {
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<AdminListResponse> call, Throwable t) {
                        myCallback.onCallback(adminList, "Failed", "Failed to get admins. Try again.");
                    }
                });

            } catch (Exception e) {
                myCallback.onCallback(adminList, "Failed", "Failed to get admins. Try again later.");
            }
        } else {
            // No stored admin: calls back at once with the empty list and "Failed".
            myCallback.onCallback(adminList, "Failed", "Failed to get admins. Try again later.");
        }
    }

    /**
     * filter, dateFrom and dateTo are passed to the server unchanged. This class does no checking or
     * defaulting of them.
     */
    public void getUserListByAdminId(UserListCallBack myCallback, String filter, String dateFrom, String dateTo) {
        // Cleared so failure paths return an empty list rather than users from an earlier filter.
        userList = new ArrayList<>();
        adminModel = LoginPreference.getInstance(context).getAdminModel();

        if (adminModel != null) {
            try {
                final APIService apiService = Webdata.getRetrofit().create(APIService.class);

                // The stored admin's id is sent together with the three caller-supplied values in
                // that order.
                apiService.admin_get_user_list_by_admin_id(adminModel.getId(), filter, dateFrom, dateTo).enqueue(new Callback<UserListResponse>() {
                    @Override
                    public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                        if (response.body() != null) {
                            String status = response.body().getStatus();
                            String message = response.body().getMessage();
                            userList = response.body().getUserList();

                            if (status.equals("Success")) {
                                myCallback.onCallback(userList, "Success", message);
                            } else if (status.equals("UserNotExists")) {
                                myCallback.onCallback(userList, "UserNotExists", message);
                            } else {
                                myCallback.onCallback(userList, "Failed", message);
                            }
                        } else {
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserListResponse> call, Throwable t) {
                        myCallback.onCallback(userList, "Failed", "Failed to get users. Try again.");
                    }
                });

            } catch (Exception e) {
                myCallback.onCallback(userList, "Failed", "Failed to get users. Try again later.");
            }
        } else {
            // Without a stored admin the filter values are never sent and the caller gets an empty
            // list at once.
            myCallback.onCallback(userList, "Failed", "Failed to get users. Try again later.");
        }
    }

    /**
     * Fetches one question by id; needs no stored user or admin, so it serves both sides of the
     * app.
     */
    public void getQuestionModelByQuestionId(QuestionModelCallBack myCallback, String questionId) {
        // Cleared so a failed lookup reports null and not the question from an earlier call.
        questionsModel = null;

        try {
            final APIService apiService = Webdata.getRetrofit().create(APIService.class);

            apiService.admin_user_get_question_model_by_q_id(questionId).enqueue(new Callback<QuestionModelResponse>() {
                @Override
                public void onResponse(Call<QuestionModelResponse> call, Response<QuestionModelResponse> response) {
                    if (response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        // Forwarded for every status, so a "Failed" reply may still carry a model
                        // if the server sent one.
                        questionsModel = response.body().getQuestionsModel();

                        if (status.equals("Success")) {
                            myCallback.onCallback(questionsModel, "Success", message);
                        } else if (status.equals("UserNotExists")) {
                            myCallback.onCallback(questionsModel, "UserNotExists", message);
                        } else {
                            myCallback.onCallback(questionsModel, "Failed", message);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<QuestionModelResponse> call, Throwable t) {
                    myCallback.onCallback(questionsModel, "Failed", "Failed to get question. Try again.");
                }
            });

        } catch (Exception e) {
            myCallback.onCallback(questionsModel, "Failed", "Failed to get question. Try again later.");
        }
    }

    /**
     * Deletes one question by id and reports only status and message; it changes no field of this
     * class.
     */
    public void deleteQuestionsByQId(Status_MessageCallback myCallback, String questionId) {
        try {
            final APIService apiService = Webdata.getRetrofit().create(APIService.class);

            apiService.admin_user_delete_question_model_by_q_id(questionId).enqueue(new Callback<StatusMessageResponse>() {
                @Override
                public void onResponse(Call<StatusMessageResponse> call, Response<StatusMessageResponse> response) {
                    if (response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();

                        if (status.equals("Success")) {
                            myCallback.onCallback("Success", message);
                        } else if (status.equals("UserNotExists")) {
                            myCallback.onCallback("UserNotExists", message);
                        } else {
                            myCallback.onCallback("Failed", message);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<StatusMessageResponse> call, Throwable t) {
                    myCallback.onCallback("Failed", "Failed to delete. Try again.");
                }
            });

        } catch (Exception e) {
            myCallback.onCallback("Failed", "Failed to delete. Try again later.");
        }
    }

    /**
     * Sends the admin id, question id, question text and answer, in that order; the callback gets
     * the question model the server returns.
     */
    public void updateQuestionByAdmin(QuestionModelCallBack myCallback, String adminId, String questionId, String question, String answer) {
        // Cleared so the failure paths hand back null rather than a question from an earlier
        // update or lookup.
        questionsModel = null;
        try {
            final APIService apiService = Webdata.getRetrofit().create(APIService.class);

            apiService.admin_update_question_model_by_q_id(adminId, questionId, question, answer).enqueue(new Callback<QuestionModelResponse>() {
                @Override
                public void onResponse(Call<QuestionModelResponse> call, Response<QuestionModelResponse> response) {
                    if (response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        questionsModel = response.body().getQuestionsModel();

                        if (status.equals("Success")) {
                            myCallback.onCallback(questionsModel, "Success", message);
                        } else if (status.equals("UserNotExists")) {
                            myCallback.onCallback(questionsModel, "UserNotExists", message);
                        } else {
                            myCallback.onCallback(questionsModel, "Failed", message);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<QuestionModelResponse> call, Throwable t) {
                    myCallback.onCallback(questionsModel, "Failed", "Failed to update. Try again.");
                }
            });
        } catch (Exception e) {
            myCallback.onCallback(questionsModel, "Failed", "Failed to update. Try again later.");
        }
    }

    /**
     * Creates an admin with the given name, phone, email and password under adminId. The reply is
     * parsed as AdminModelResponse, and the result is written to the same adminModel field that
     * the login methods use.
     */
    public void saveAdminByAdminId(AdminModelCallBack myCallback, String adminId, String name, String phone, String email, String password) {
        // Cleared before the request so a failure reports null rather than a previously fetched
        // admin.
        adminModel = null;
        try {
            final APIService apiService = Webdata.getRetrofit().create(APIService.class);

            apiService.admin_save_new_admin_by_id(adminId, name, phone, email, password).enqueue(new Callback<AdminModelResponse>() {
                @Override
                public void onResponse(Call<AdminModelResponse> call, Response<AdminModelResponse> response) {
                    if (response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        adminModel = response.body().getAdminModel();

                        if (status.equals("Success")) {
                            myCallback.onCallback(adminModel, "Success", message);
                        } else if (status.equals("UserNotExists")) {
                            myCallback.onCallback(adminModel, "UserNotExists", message);
                        } else {
                            myCallback.onCallback(adminModel, "Failed", message);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<AdminModelResponse> call, Throwable t) {
                    myCallback.onCallback(adminModel, "Failed", "Failed to save admin. Try again.");
                }
            });
        } catch (Exception e) {
            myCallback.onCallback(adminModel, "Failed", "Failed to save admin. Try again later.");
        }
    }

    /**
     * Deletes one admin by id; like the other status-only methods it reads and writes no field of
     * this class.
     */
    public void deleteAdminByAdminId(Status_MessageCallback myCallback, String adminId) {
        try {
            final APIService apiService = Webdata.getRetrofit().create(APIService.class);

            apiService.admin_delete_admin_by_id(adminId).enqueue(new Callback<StatusMessageResponse>() {
                @Override
                public void onResponse(Call<StatusMessageResponse> call, Response<StatusMessageResponse> response) {
                    if (response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();

                        if (status.equals("Success")) {
                            myCallback.onCallback("Success", message);
                        } else if (status.equals("UserNotExists")) {
                            myCallback.onCallback("UserNotExists", message);
                        } else {
                            myCallback.onCallback("Failed", message);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<StatusMessageResponse> call, Throwable t) {
                    myCallback.onCallback("Failed", "Failed to save admin. Try again.");
                }
            });
        } catch (Exception e) {
            myCallback.onCallback("Failed", "Failed to save admin. Try again later.");
        }
    }

    /**
     * Same flow as getUserNotificationListByUserId, but for the stored admin; without one it calls
     * back at once with an empty list and "Failed".
     */
    public void getAdminNotificationListByAdminId(NotificationListCallBack myCallback) {
        // A fresh empty list, so failure paths never return the notifications fetched by an
        // earlier user or admin call, which share this field.
        notificationList = new ArrayList<>();
        adminModel = LoginPreference.getInstance(context).getAdminModel();

        if (adminModel != null) {
            try {
                final APIService apiService = Webdata.getRetrofit().create(APIService.class);

                apiService.admin_get_admin_notification_list_by_admin_id(adminModel.getId()).enqueue(new Callback<NotificationListResponse>() {
                    @Override
                    public void onResponse(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {
                        if (response.body() != null) {
                            String status = response.body().getStatus();
                            String message = response.body().getMessage();
                            notificationList = response.body().getNotificationList();

                            if (status.equals("Success")) {
                                myCallback.onCallback(notificationList, "Success", message);
                            } else if (status.equals("UserNotExists")) {
                                myCallback.onCallback(notificationList, "UserNotExists", message);
                            } else {
                                myCallback.onCallback(notificationList, "Failed", message);
                            }
                        } else {
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                        myCallback.onCallback(notificationList, "Failed", "Failed to get notifications. Try again.");
                    }
                });

            } catch (Exception e) {
                myCallback.onCallback(notificationList, "Failed", "Failed to get notifications. Try again later.");
            }
        } else {
            myCallback.onCallback(notificationList, "Failed", "Failed to get notifications. Try again later.");
        }
    }

    /**
     * Deletes one notification by id and reports status and message only.
     */
    public void deleteNotificationById(Status_MessageCallback myCallback, String nId) {
        try {
            final APIService apiService = Webdata.getRetrofit().create(APIService.class);

            apiService.admin_delete_notification_by_id(nId).enqueue(new Callback<StatusMessageResponse>() {
                @Override
                public void onResponse(Call<StatusMessageResponse> call, Response<StatusMessageResponse> response) {
                    if (response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();

                        if (status.equals("Success")) {
                            myCallback.onCallback("Success", message);
                        } else if (status.equals("UserNotExists")) {
                            myCallback.onCallback("UserNotExists", message);
                        } else {
                            myCallback.onCallback("Failed", message);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<StatusMessageResponse> call, Throwable t) {
                    myCallback.onCallback("Failed", "Failed to save admin. Try again.");
                }
            });
        } catch (Exception e) {
            myCallback.onCallback("Failed", "Failed to save admin. Try again later.");
        }
    }

    /**
     * Sends the user id and the new gender value; the server reply carries no model, only status
     * and message.
     */
    public void userGenderUpdate(Status_MessageCallback myCallback, String userId, String gender) {
        try {
            final APIService apiService = Webdata.getRetrofit().create(APIService.class);

            apiService.admin_update_user_gender(userId, gender).enqueue(new Callback<StatusMessageResponse>() {
                @Override
                public void onResponse(Call<StatusMessageResponse> call, Response<StatusMessageResponse> response) {
                    if (response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();

                        if (status.equals("Success")) {
                            myCallback.onCallback("Success", message);
                        } else if (status.equals("UserNotExists")) {
                            myCallback.onCallback("UserNotExists", message);
                        } else {
                            myCallback.onCallback("Failed", message);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<StatusMessageResponse> call, Throwable t) {
                    myCallback.onCallback("Failed", "Failed to save admin. Try again.");
                }
            });
        } catch (Exception e) {
            myCallback.onCallback("Failed", "Failed to save admin. Try again later.");
        }
    }

    /**
     * Sends title, body, image and admin id in that order; the callback receives the notification
     * model the server saved.
     */
    public void saveNewNotificationAdminToAll(NotificationModelCallBack myCallback, String title, String body, String image, String adminId) {
        // Cleared so the failure paths report null rather than a notification from an earlier
        // send.
        notificationModel = null;
        try {
            final APIService apiService = Webdata.getRetrofit().create(APIService.class);

            apiService.admin_send_and_save_notification_to_all_user(title, body, image, adminId).enqueue(new Callback<NotificationModelResponse>() {
                @Override
                public void onResponse(Call<NotificationModelResponse> call, Response<NotificationModelResponse> response) {
                    if (response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        notificationModel = response.body().getNotificationModel();

                        if (status.equals("Success")) {
                            myCallback.onCallback(notificationModel, "Success", message);
                        } else if (status.equals("UserNotExists")) {
                            myCallback.onCallback(notificationModel, "UserNotExists", message);
                        } else {
                            myCallback.onCallback(notificationModel, "Failed", message);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<NotificationModelResponse> call, Throwable t) {
                    myCallback.onCallback(notificationModel, "Failed", "Failed to save admin. Try again.");
                }
            });
        } catch (Exception e) {
            myCallback.onCallback(notificationModel, "Failed", "Failed to save admin. Try again later.");
        }
    }


    /**
     * Receives the login result; status is only "Success" or "Failed", and the model may be null
     * on failure.
     */
    public interface UserModelCallBack {
        void onCallback(UserModel userModel, String status, String message);
    }

    /**
     * Shared by adminLogin, saveAdminNewPassword and saveAdminByAdminId; status is one of
     * "Success", "UserNotExists" or "Failed".
     */
    public interface AdminModelCallBack {
        void onCallback(AdminModel adminModel, String status, String message);
    }

    public interface NotificationModelCallBack {
        void onCallback(NotificationModel nModel, String status, String message);
    }

    public interface QuestionModelCallBack {
        void onCallback(QuestionsModel qModel, String status, String message);
    }

    /**
     * Used where the server returns no data, only a status mapped to "Success", "UserNotExists" or
     * "Failed" and a message.
     */
    public interface Status_MessageCallback {
        void onCallback(String status, String message);
    }

    /**
     * The list is empty when the request failed before any response, otherwise whatever the server
     * sent.
     */
    public interface NotificationListCallBack {
        void onCallback(List<NotificationModel> nList, String status, String message);
    }

    public interface QuestionModelListCallBack {
        void onCallback(List<QuestionsModel> qList, String status, String message);
    }

    /**
     * Admin count comes before user count; both are 0 when no response arrived or a value could
     * not be parsed.
     */
    public interface UserSizeQuestionListCallBack {
        void onCallback(List<QuestionsModel> qList, long totalAdmin, long totalUsers, String status, String message);
    }

    /**
     * Same argument order and zero default as UserSizeQuestionListCallBack, without the list.
     */
    public interface UserAdminListSizeCallBack {
        void onCallback(long totalAdmin, long totalUsers, String status, String message);
    }

    public interface AdminListCallBack {
        void onCallback(List<AdminModel> adminList, String status, String message);
    }

    /**
     * Used by getUserListByAdminId; the list is empty when no stored admin exists or the request
     * failed before a response.
     */
    public interface UserListCallBack {
        void onCallback(List<UserModel> userList, String status, String message);
    }

}
