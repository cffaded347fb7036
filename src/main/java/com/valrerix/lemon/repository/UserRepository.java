/*
 * Wraps the app's backend calls behind one lazily created shared instance: each public method
 * builds an asynchronous OkGo form POST, adds the fields it needs, and reports the outcome to the
 * caller's DataListener. Most requests read the session token from UserInfo when they are built,
 * so the token must be stored before those calls. Each callback override parses the response body
 * with Gson into an entity or list and calls onSuccess, or calls onError with code -1 and the
 * toast_data_err string when the body is missing or parsing gives null. A few methods write parsed
 * profile fields back into UserInfo and Constant.signed, so they refresh the session state that
 * the other requests read. Results arrive later through the listener, never as return values.
 */
package com.valrerix.lemon.repository;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.aries.library.fast.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.ChargeRecord;
import com.valrerix.lemon.entity.NoticeInfo;
import com.valrerix.lemon.entity.home.CustomerPhone;
import com.valrerix.lemon.entity.home.RechargeRecord;
import com.valrerix.lemon.entity.merchant.MiniMerchant;
import com.valrerix.lemon.entity.nearby.NearMerchant;
import com.valrerix.lemon.entity.user.AddressList;
import com.valrerix.lemon.entity.user.Cash;
import com.valrerix.lemon.entity.user.ImageData;
import com.valrerix.lemon.entity.user.Login;
import com.valrerix.lemon.entity.user.Notice;
import com.valrerix.lemon.entity.user.OrderInfo;
import com.valrerix.lemon.entity.user.Phone;
import com.valrerix.lemon.entity.user.Register;
import com.valrerix.lemon.entity.user.SignRank;
import com.valrerix.lemon.entity.user.SignType;
import com.valrerix.lemon.entity.user.UploadUserInfo;
import com.valrerix.lemon.entity.user.User;
import com.valrerix.lemon.entity.user.WithdrawList;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.http.MyDialogCallback;
import com.valrerix.lemon.http.MyStringCallback;
import com.valrerix.lemon.request.user.BuyGoodsPayRequest;
import com.valrerix.lemon.request.user.WithdrawHistoryRequest;
import com.valrerix.lemon.util.Base64Util;
import com.valrerix.lemon.util.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state between calls apart from the singleton reference. Shared session data lives in
 * UserInfo, and every request tags itself with the caller's context, which OkGo can use to cancel
 * requests by tag.
 */
public class UserRepository {

    /**
     * volatile is what makes the double-checked locking in getInstance work: without it, a thread
     * could see a non-null reference to an instance whose construction is not yet visible to it.
     */
    private volatile static UserRepository singleton;

    /**
     * The private constructor leaves getInstance as the only way to obtain an instance.
     */
    private UserRepository() {
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops a second
     * thread that also saw null, and then waited on the lock, from creating another instance.
     */
    public static UserRepository getInstance() {
        if (singleton == null) {
            synchronized (UserRepository.class) {
                if (singleton == null) {
                    singleton = new UserRepository();
                }
            }
        }
        return singleton;
    }

    /**
     * Logs in with a phone number and SMS code and passes the parsed Login to the listener. This
     * method writes nothing to UserInfo, so the caller has to persist whatever session data it
     * needs from the result.
     */
    public void login(final Context context, String phone, String code, final DataListener<Login> listener) {
        OkGo.<String>post("https://api.lemon.example/api/user/Login")
                .tag(context)
                .params("phone", phone)
                .params("code", code)
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("TAG_LOG", "login response==" + response.body());
                        // A missing body and a body that parses to a null Login both end in the
                        // same onError(-1, toast_data_err) call, so the caller cannot tell the two
                        // cases apart.
                        if (response != null && response.body() != null) {
                            Login user = GsonUtils.GsonToBean(response.body(), Login.class);
                            if (user != null) {
                                listener.onSuccess(user);
                            } else {
                                listener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }

                    }
                });
    }

    /**
     * Password login. The response handling matches login exactly; only the endpoint and the pwd
     * field differ, and here too nothing is stored in UserInfo.
     */
    public void loginPwd(final Context context, String cellphone, String password, final DataListener<Login> listener) {
        OkGo.<String>post("https://api.lemon.example/api/user/pwdLogin")
                .tag(context)
                .params("pwd", password)
                .params("phone", cellphone)
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("TAG_LOG", "login response==" + response.body());
                        if (response != null && response.body() != null) {
                            Login user = GsonUtils.GsonToBean(response.body(), Login.class);
                            if (user != null) {
                                listener.onSuccess(user);
                            } else {
                                listener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }

                    }
                });
    }

    /**
     * Requests a verification SMS. type and areaCode are passed through unchanged. The body is
     * never read, so any response that reaches onSuccess is reported to the listener with a fixed
     * success string.
     */
    public void smsCode(final Context context, String cellphone, int type, String areaCode, final DataListener<Object> listener) {
        OkGo.<String>post("https://api.lemon.example/api/Verify/sendSms")
                .tag(context)
                .params("phone", cellphone)
                .params("type", type)
                .params("area_code", areaCode)
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.onSuccess("获取验证码成功");
                    }
                });
    }

    /**
     * Daily sign-in with only the stored token. As in smsCode, success is a fixed string and the
     * body is ignored. It uses MyStringCallback rather than the MyDialogCallback used by the login
     * calls.
     */
    public void signIn(final Context context, final DataListener<Object> listener) {
        OkGo.<String>post("https://api.lemon.example/api/user/signIN")
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.onSuccess("签到成功");
                    }
                });
    }

    public void getSignInStatus(final Context context, final DataListener<SignType> listener) {
        OkGo.<String>post("https://api.lemon.example/api/user/signType")
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            SignType result = null;
                            // The catch swallows any parse exception, so malformed JSON leaves
                            // result null and ends in onError instead of escaping the callback.
                            try {
                                result = GsonUtils.GsonToBean(response.body(), SignType.class);
                            } catch (Exception e) {
                            }
                            if (result != null) {
                                listener.onSuccess(result);
                            } else {
                                listener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * host is appended directly after the base URL, which already ends in a slash. For example,
     * "api/user/rank" produces base + "api/user/rank", while a host with a leading slash would
     * produce a double slash in the path.
     */
    public void getSignRank(final Context context, String host, final DataListener<List<SignRank>> listener) {
        OkGo.<String>post("https://api.lemon.example/" + host)
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            List<SignRank> result = null;
                            try {
                                // The anonymous TypeToken subclass keeps the generic element type
                                // List<SignRank> at runtime, which a plain class literal cannot
                                // express because of type erasure. Without it, Gson would produce
                                // untyped maps instead of SignRank objects.
                                Type type = new TypeToken<List<SignRank>>() {
                                }.getType();
                                result = new Gson().fromJson(response.body(), type);
                            } catch (Exception e) {
                            }
                            if (result != null) {
                                listener.onSuccess(result);
                            } else {
                                listener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Uploads an avatar as a Base64 string in a form field rather than as a multipart file. The
     * image is read and encoded before the request is built. An empty or null path sends an empty
     * file value along with the stored name and token.
     */
    public void uploadUserFile(final Context context, String avatarPath, final DataListener<UploadUserInfo> listener) {
        String avatar;
        if (TextUtils.isEmpty(avatarPath)) {
            avatar = "";
        } else {
            // Decoding happens synchronously on the calling thread and loads the full-size bitmap,
            // so a large image costs time and memory before the request even starts.
            // BitmapFactory.decodeFile returns null when the file cannot be decoded.
            Bitmap bmp = BitmapFactory.decodeFile(avatarPath);
            avatar = Base64Util.bitmapToBase64(bmp);
        }
        OkGo.<String>post("https://api.lemon.example/api/user/uploadAvater")
                .tag(context)
                .params("file", avatar)
                .params("username", UserInfo.getName())
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            UploadUserInfo result = null;
                            try {
                                // For a non-generic class this TypeToken yields the same Type as
                                // UploadUserInfo.class. It behaves like the GsonToBean calls
                                // elsewhere, except that any exception is swallowed here.
                                Type type = new TypeToken<UploadUserInfo>() {
                                }.getType();
                                result = new Gson().fromJson(response.body(), type);
                            } catch (Exception e) {
                            }
                            if (result != null) {
                                listener.onSuccess(result);
                            } else {
                                listener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Fetches wallet cash data for the stored token. Parse failures are caught and turned into
     * onError, the same as in getSignInStatus.
     */
    public void getCash(final Context context, final DataListener<Cash> listener) {
        OkGo.<String>post("https://api.lemon.example/api/wallet/cash")
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            Cash result = null;
                            try {
                                result = GsonUtils.GsonToBean(response.body(), Cash.class);
                            } catch (Exception e) {
                            }
                            if (result != null) {
                                listener.onSuccess(result);
                            } else {
                                listener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * data must be non-null because page, year and month are read directly from its fields. The
     * response is expected to be a bare JSON array; an object body makes Gson throw, which is
     * caught and reported as onError.
     */
    public void getWithdrawList(final Context context, WithdrawHistoryRequest data, final DataListener<List<WithdrawList>> listener) {
        OkGo.<String>post("https://api.lemon.example/api/wallet/withdraw")
                .tag(context)
                .params("page", data.page)
                .params("year", data.year)
                .params("month", data.month)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            List<WithdrawList> result = null;
                            try {
                                Type type = new TypeToken<List<WithdrawList>>() {
                                }.getType();
                                result = new Gson().fromJson(response.body(), type);
                            } catch (Exception e) {
                            }
                            if (result != null) {
                                listener.onSuccess(result);
                            } else {
                                listener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }


    /**
     * Registers through the SMS-code endpoint, also sending a password and a recommender id. The
     * Login result is parsed exactly as in login, and nothing is stored in UserInfo here either.
     */
    public void register(final Context context, String cellphone, String code, String recommenderId, String password, final DataListener<Login> listener) {
        OkGo.<String>post("https://api.lemon.example/api/verify/msgLogin")
                .tag(context)
                .params("phone", cellphone)
                .params("code", code)
                .params("pwd", password)
                .params("recommender_id", recommenderId)
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("TAG_LOG", "login response==" + response.body());
                        if (response != null && response.body() != null) {
                            Login user = GsonUtils.GsonToBean(response.body(), Login.class);
                            if (user != null) {
                                listener.onSuccess(user);
                            } else {
                                listener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Asks whether a phone number already has an account. The only request field is the phone,
     * with no token, so this works before login.
     */
    public void isRegisters(final Context context, String cellphone, final DataListener<Register> listener) {
        OkGo.<String>post("https://api.lemon.example/api/user/isRegister")
                .tag(context)
                .params("phone", cellphone)
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            Register register = GsonUtils.GsonToBean(response.body(), Register.class);
                            if (register != null) {
                                listener.onSuccess(register);
                            } else {
                                listener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Resets the password with an SMS code. On a parsed User it overwrites the stored aid, phone,
     * name and token, which replaces the session token used by later requests. The listener
     * receives the generic success string, not the User.
     */
    public void resetPwd(final Context context, String code, String pwd, String phone, final DataListener<String> listenr) {
        OkGo.<String>post("https://api.lemon.example/api/user/savePass")
                .tag(context)
                .params("pwd", pwd)
                .params("code", code)
                .params("phone", phone)
                .execute(new MyDialogCallback(listenr) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            User user = GsonUtils.GsonToBean(response.body(), User.class);
                            if (user != null) {
                                // These four setters update only part of the session; id, sid,
                                // login flag and image are refreshed only by getUserInfo.
                                UserInfo.setAID(user.aid);
                                UserInfo.setPhone(user.tel);
                                UserInfo.setName(user.name);
                                UserInfo.setToken(user.token);
                                listenr.onSuccess(context.getString(R.string.success));
                            } else {
                                listenr.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listenr.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Renames the user. Success depends only on the response object being non-null, because the
     * body is never read. The new name is not written to UserInfo here, so UserInfo.getName keeps
     * the old value until getUserInfo refreshes it.
     */
    public void resetName(final Context context, String name, final DataListener<String> listenr) {
        OkGo.<String>post("https://api.lemon.example/api/user/updateInfo")
                .tag(context)
                .params("username", name)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listenr) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            listenr.onSuccess(context.getString(R.string.success));
                        } else {
                            listenr.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Submits a recommendation code for the current token. The body is not read, and any non-null
     * response is reported with a fixed success string.
     */
    public void setCode(final Context context, String code, final DataListener<String> listener) {
        OkGo.<String>post("https://api.lemon.example/api/user/codeSetAgent")
                .tag(context)
                .params("code", code)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            listener.onSuccess("推荐成功");
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Fetches the full profile and copies it into UserInfo, so this is the call that refreshes
     * every stored session field at once. It uses the current token, so after resetPwd replaces
     * the token, this call runs with the new one.
     */
    public void getUserInfo(final Context context, final DataListener<User> listener) {
        OkGo.<String>post("https://api.lemon.example/api/user/info")
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            User user = GsonUtils.GsonToBean(response.body(), User.class);
                            if (user != null) {
                                UserInfo.setID(user.id);
                                UserInfo.setAID(user.aid);
                                UserInfo.setSID(user.sid);
                                UserInfo.setCode(user.code);
                                UserInfo.setName(user.name);
                                UserInfo.setPhone(user.tel);
                                UserInfo.setToken(user.token);
                                // A successfully parsed profile always marks the session as logged
                                // in, whatever the body contained.
                                UserInfo.setLogin(true);
                                UserInfo.setImage(user.img);
                                UserInfo.setLevel(user.city_or_area);
                                UserInfo.setTime(user.update_time);
                                UserInfo.setCertificate(user.certificate);
                                // Only sign_type == 1 sets the global signed flag. Any other
                                // value, such as 0 or 2, clears it, so each refresh fully replaces
                                // the earlier sign-in state.
                                if (user.sign_type == 1) {
                                    Constant.signed = true;
                                } else {
                                    Constant.signed = false;
                                }

                                listener.onSuccess(user);
                            } else {
                                listener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Looks up a merchant by phone number for the stored token and parses the reply into a
     * MiniMerchant.
     */
    public void getNameByPhone(final Context context, String phone, final DataListener<MiniMerchant> listener) {
        OkGo.<String>post("https://api.lemon.example/api/cabinet/telGetName")
                .tag(context)
                .params("phone", phone)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            MiniMerchant result = GsonUtils.GsonToBean(response.body(), MiniMerchant.class);
                            if (result != null) {
                                listener.onSuccess(result);
                            } else {
                                listener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Binds the given phone to a cabinet id. Success depends only on the response being non-null;
     * the body is not parsed.
     */
    public void replaceDeviceBinder(final Context context, String phone, String cabinetId, final DataListener<String> listener) {
        OkGo.<String>post("https://api.lemon.example/api/cabinet/setScanCabinet")
                .tag(context)
                .params("phone", phone)
                .params("cabinet_id", cabinetId)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            listener.onSuccess(context.getString(R.string.success));
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Sends the same three fields as replaceDeviceBinder to a different endpoint to remove the
     * binding. The body is likewise not parsed.
     */
    public void delDeviceBinder(final Context context, String phone, String cabinetId, final DataListener<String> listener) {
        OkGo.<String>post("https://api.lemon.example/api/cabinet/delAuth")
                .tag(context)
                .params("phone", phone)
                .params("cabinet_id", cabinetId)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            listener.onSuccess(context.getString(R.string.success));
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Latitude and longitude are passed through as strings, with the longitude sent under the key
     * lng. page is sent unchanged, so the server defines where numbering starts.
     */
    public void getNearMerchant(final Context context, String lat, String lon, int page, final DataListener<NearMerchant> listenr) {
        OkGo.<String>post("https://api.lemon.example/api/shop/near")
                .tag(context)
                .params("lat", lat)
                .params("lng", lon)
                .params("page", page)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listenr) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            NearMerchant result = GsonUtils.GsonToBean(response.body(), NearMerchant.class);
                            if (result != null) {
                                listenr.onSuccess(result);
                            } else {
                                listenr.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listenr.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Changes the account phone after SMS verification and passes the parsed Phone to the
     * listener. The stored phone in UserInfo is not updated here.
     */
    public void resetPhone(final Context context, String newPhone, String phone, String code, final DataListener<Phone> listener) {
        // The new number goes out as newphone, the current one (phone) as phone.
        OkGo.<String>post("https://api.lemon.example/api/verify/alterTel")
                .tag(context)
                .params("phone", phone)
                .params("newphone", newPhone)
                .params("code", code)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            Phone result = GsonUtils.GsonToBean(response.body(), Phone.class);
                            if (result != null) {
                                listener.onSuccess(result);
                            } else {
                                listener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Loads one page of notices. level is sent under the key type, and no token is sent. This
     * shares its endpoint with getMessageNotice, which omits the page and uses the dialog callback
     * instead.
     */
    public void getMainNotice(final Context context, int level, int page, final DataListener<Notice> listenr) {
        OkGo.<String>post("https://api.lemon.example/api/notice/index")
                .tag(context)
                .params("type", level)
                .params("page", page)
                .execute(new MyStringCallback(listenr) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            Log.d("TAG_LOG", "getMainNotice==" + response.body());
                            Notice notice = GsonUtils.GsonToBean(response.body(), Notice.class);
                            if (notice != null) {
                                listenr.onSuccess(notice);
                            } else {
                                listenr.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listenr.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Same endpoint and parsing as getMainNotice, but without a page field, so the server's
     * default page applies.
     */
    public void getMessageNotice(final Context context, int type, final DataListener<Notice> listenr) {
        OkGo.<String>post("https://api.lemon.example/api/notice/index")
                .tag(context)
                .params("type", type)
                .execute(new MyDialogCallback(listenr) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            Log.d("TAG_LOG", "getMainNotice==" + response.body());
                            Notice notice = GsonUtils.GsonToBean(response.body(), Notice.class);
                            if (notice != null) {
                                listenr.onSuccess(notice);
                            } else {
                                listenr.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listenr.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Sends no fields at all, not even the token, so the result does not depend on the login
     * state.
     */
    public void getNoticeInfo(Context context, DataListener<NoticeInfo> listenr) {
        OkGo.<String>post("https://api.lemon.example/api/verify/getMsg")
                .tag(context)
                .execute(new MyStringCallback(listenr) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            NoticeInfo info = GsonUtils.GsonToBean(response.body(), NoticeInfo.class);
                            if (info != null) {
                                listenr.onSuccess(info);
                            } else {
                                listenr.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listenr.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    public void getPhone(final Context context, int level, final DataListener<List<CustomerPhone>> listenr) {
        // level is sent under the key type. The body is parsed as a bare JSON array, and a null
        // result from an empty body or one that is no array is reported as onError.
        OkGo.<String>post("https://api.lemon.example/api/Notice/customerPhone")
                .tag(context)
                .params("type", level)
                .execute(new MyStringCallback(listenr) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            Log.d("TAG_LOG", "getMainNotice==" + response.body());
                            Type type = new TypeToken<ArrayList<CustomerPhone>>() {
                            }.getType();
                            List<CustomerPhone> phones = null;
                            try {
                                phones = new Gson().fromJson(response.body(), type);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            if (phones != null) {
                                listenr.onSuccess(phones);
                            } else {
                                listenr.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listenr.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * level picks the endpoint: 2 selects the lease-order list, and every other value, such as 1
     * or 0, selects the charge-record list. Both endpoints get the same page and token and go
     * through the same two-shape parsing below.
     */
    public void getRechargeRecord(final Context context, int level, int page, final DataListener<ChargeRecord> listenr) {
        String url = "https://api.lemon.example/" + "api/Agent/chargeRecord";
        if (level == 2) {
            url = "https://api.lemon.example/" + "api/agent/leaseOrder";
        }
        OkGo.<String>post(url)
                .tag(context)
                .params("page", page)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listenr) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            Log.d("TAG_LOG", "getMainNotice==" + response.body());
                            ChargeRecord recharge = null;
                            try {
                                // The first attempt expects a wrapped object whose data field
                                // holds the records.
                                recharge = new Gson().fromJson(response.body(), ChargeRecord.class);
                            } catch (JsonSyntaxException e) {
                                // the body may be a bare array of records instead of a wrapped object
                                e.printStackTrace();
                                // A fresh wrapper holds the bare array in data, so callers always
                                // receive a ChargeRecord for either body shape. Example: a body
                                // of [{...},{...}] becomes a ChargeRecord whose data holds two
                                // RechargeRecord items.
                                recharge = new ChargeRecord();
                                Type type = new TypeToken<ArrayList<RechargeRecord>>() {
                                }.getType();
                                try {
                                    recharge.data = new Gson().fromJson(response.body(), type);
                                } catch (JsonSyntaxException e2) {
                                    // Neither shape: no record, so onError follows.
                                    recharge = null;
                                }
                            }
                            if (recharge != null) {
                                listenr.onSuccess(recharge);
                            } else {
                                listenr.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listenr.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }


    /**
     * Fetches all mall orders for the token as a bare JSON array. A body that is not an array is
     * caught and becomes onError.
     */
    public void getShopOrder(final Context context, final DataListener<List<OrderInfo>> listenr) {
        OkGo.<String>post("https://api.lemon.example/api/Mall/allOrders")
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listenr) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            Log.d("TAG_LOG", "getMainNotice==" + response.body());
                            Type type = new TypeToken<ArrayList<OrderInfo>>() {
                            }.getType();
                            List<OrderInfo> orders = null;
                            try {
                                orders = new Gson().fromJson(response.body(), type);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                            if (orders != null) {
                                listenr.onSuccess(orders);
                            } else {
                                listenr.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listenr.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Fetches the saved delivery addresses as a bare JSON array, with the same parse and error
     * path as getShopOrder.
     */
    public void getAddress(final Context context, final DataListener<List<AddressList>> listenr) {
        OkGo.<String>post("https://api.lemon.example/api/Mall/getAddrList")
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listenr) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            Log.d("TAG_LOG", "getMainNotice==" + response.body());
                            Type type = new TypeToken<ArrayList<AddressList>>() {
                            }.getType();
                            List<AddressList> addresses = null;
                            try {
                                addresses = new Gson().fromJson(response.body(), type);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                            if (addresses != null) {
                                listenr.onSuccess(addresses);
                            } else {
                                listenr.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listenr.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * A positive id updates an existing address, and zero or a negative id adds a new one. addr_id
     * is sent either way: id 5 goes to the update endpoint with addr_id 5, and id 0 goes to the
     * add endpoint with addr_id 0.
     */
    public void setAddress(final Context context, final AddressList data, final DataListener<Object> listenr) {
        String host = data.id > 0 ? "api/Mall/updateAddress" : "api/Mall/addAddress";
        OkGo.<String>post("https://api.lemon.example/" + host)
                .tag(context)
                .params("addr_id", data.id)
                .params("consignee", data.consignee)
                .params("province", data.province)
                .params("city", data.city)
                .params("area", data.area)
                .params("address", data.address)
                .params("tel", data.tel)
                .params("default", data.isDefault)
                .params("sex", data.sex)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listenr) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is not read, so any response that reaches onSuccess is reported
                        // with the add_address_success string, even for an update.
                        listenr.onSuccess(context.getString(R.string.add_address_success));
                    }
                });
    }

    /**
     * Places a mall order with the delivery, goods, quantity, payment type, amount and remark
     * fields taken from data, which must be non-null.
     */
    public void requestPay(final Context context, BuyGoodsPayRequest data, final DataListener<String> listenr) {
        OkGo.<String>post("https://api.lemon.example/api/Mall/buyGoods")
                .tag(context)
                .params("consignee", data.consignee)
                .params("address", data.address)
                .params("tel", data.tel)
                .params("good_id", data.good_id)
                .params("num", data.num)
                .params("pay_type", data.pay_type)
                .params("amount", data.amount)
                .params("remark", data.remark)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listenr) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The raw body is handed on unparsed, so the caller must interpret
                        // whatever payment data the server returns.
                        listenr.onSuccess(response.body());
                    }
                });
    }

    /**
     * Fetches home-screen image data for the stored token and parses it into ImageData, with the
     * usual onError path for a missing body or a null parse.
     */
    public void requestImage(final Context context, final DataListener<ImageData> listenr) {
        OkGo.<String>post("https://api.lemon.example/api/Verify/homeImg")
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listenr) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            Log.d("TAG_LOG", "requestImage==" + response.body());
                            ImageData imageData = GsonUtils.GsonToBean(response.body(), ImageData.class);
                            if (imageData != null) {
                                listenr.onSuccess(imageData);
                            } else {
                                listenr.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listenr.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }

                });
    }

}
