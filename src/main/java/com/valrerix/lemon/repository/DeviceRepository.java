/*
 * Sends device-related requests to the server and hands the results to a DataListener. Each public
 * method builds an OkGo POST with form parameters plus the token from UserInfo. It tags the
 * request with the caller's Context and runs it with a MyStringCallback or MyDialogCallback built
 * around the same listener. Inside the overridden onSuccess, the body is either parsed with Gson
 * helpers into an entity, or ignored in favour of a fixed localized message. A null response, and
 * for the parsing methods a null body or null parse result, is reported as onError with code -1
 * and a localized error string. The class keeps no state besides its lazily created single
 * instance.
 */
package com.valrerix.lemon.repository;

import android.content.Context;

import com.aries.library.fast.http.base.Convert;
import com.aries.library.fast.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.device.BindStatus;
import com.valrerix.lemon.entity.device.CabinetList;
import com.valrerix.lemon.entity.device.DeviceAuth;
import com.valrerix.lemon.entity.device.DeviceDetail;
import com.valrerix.lemon.entity.device.DeviceStatus;
import com.valrerix.lemon.entity.device.ErrorDevice;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.http.MyDialogCallback;
import com.valrerix.lemon.http.MyStringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class DeviceRepository {

    /**
     * Volatile so that a thread reading a non-null value in the unsynchronized first check sees a
     * fully constructed instance.
     */
    private static volatile DeviceRepository mInstance = null;
    /**
     * Double-checked lazy creation: the outer check skips locking once the instance exists, and
     * the inner check under the class lock stops two threads that both saw null from each creating
     * one.
     */
    public static DeviceRepository getInstance() {
        if (mInstance == null) {
            synchronized (DeviceRepository.class) {
                if (mInstance == null) {
                    mInstance = new DeviceRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private DeviceRepository() {
    }

    /**
     * Looks up a cabinet by its id under the current token and delivers the parsed DeviceDetail to
     * the listener.
     */
    public void getDeviceByAgent(Context context, String deviceId, DataListener<DeviceDetail> listener) {
        // tag(context) groups the request under the caller's Context, so OkGo can cancel it by
        // that tag.
        OkGo.<String>post("https://server.example/api/pay/agentScan")
                .tag(context)
                .params("cabinet_id", deviceId)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both response and body are checked before parsing because GsonToBean is
                        // given the raw body string; either one being null ends in onError with
                        // code -1.
                        if (response != null && response.body() != null) {
                            DeviceDetail deviceDetail = GsonUtils.GsonToBean(response.body(), DeviceDetail.class);
                            // A null parse result is reported with the same code and message as a
                            // missing body, so callers cannot tell the two cases apart.
                            if (deviceDetail != null) {
                                listener.onSuccess(deviceDetail);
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
     * Same flow as getDeviceByAgent, but posts to the status endpoint, parses a DeviceStatus and
     * runs through MyDialogCallback instead of MyStringCallback.
     */
    public void getDeviceStatus(Context context, String deviceId, DataListener<DeviceStatus> listener) {
        OkGo.<String>post("https://server.example/api/pay/deviceStatus")
                .tag(context)
                .params("cabinet_id", deviceId)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            DeviceStatus deviceStatus = GsonUtils.GsonToBean(response.body(), DeviceStatus.class);
                            if (deviceStatus != null) {
                                listener.onSuccess(deviceStatus);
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
     * Fetches the scan authorization data for a cabinet id and parses it into DeviceAuth, with
     * parsing and error handling as in getDeviceByAgent.
     */
    public void getDeviceAuth(Context context, String deviceId, DataListener<DeviceAuth> listener) {
        OkGo.<String>post("https://server.example/api/cabinet/scanAuthList")
                .tag(context)
                .params("cabinet_id", deviceId)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            DeviceAuth deviceAuth = GsonUtils.GsonToBean(response.body(), DeviceAuth.class);
                            if (deviceAuth != null) {
                                listener.onSuccess(deviceAuth);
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
     * Asks the server to attach a cabinet to a shop, sending merchantId as sid, and returns the
     * parsed BindStatus.
     */
    public void deviceBindToMerchant(Context context, String merchantId, String deviceId, DataListener<BindStatus> listener) {
        OkGo.<String>post("https://server.example/api/agent/addCabinetToShop")
                .tag(context)
                .params("sid", merchantId)
                .params("cabinet_id", deviceId)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            BindStatus bindStatus = GsonUtils.GsonToBean(response.body(), BindStatus.class);
                            if (bindStatus != null) {
                                listener.onSuccess(bindStatus);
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
     * Sends the same sid, cabinet_id and token as deviceBindToMerchant to a separate confirmation
     * endpoint, and reports a fixed message instead of parsing a result.
     */
    public void deviceBindToMerchantSure(Context context, String merchantId, String deviceId, DataListener<String> listener) {
        OkGo.<String>post("https://server.example/api/agent/sureAddCabinetToShop")
                .tag(context)
                .params("sid", merchantId)
                .params("cabinet_id", deviceId)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only the response object is checked and the body is not read, so any
                        // response reaching onSuccess yields bind_success. A null response gives
                        // bind_data_error rather than toast_data_err.
                        if (response != null) {
                            listener.onSuccess(context.getString(R.string.bind_success));
                        } else {
                            listener.onError(-1, context.getString(R.string.bind_data_error));
                        }
                    }
                });
    }

    /**
     * Binds a cabinet to the account behind the token. The body is not read, and any non-null
     * response yields the bind_success_bind_shop_to_use string.
     */
    public void deviceBindToAgent(Context context, String deviceId, DataListener<String> listener) {
        OkGo.<String>post("https://server.example/api/cabinet/agentToCabinet")
                .tag(context)
                .params("cabinet_id", deviceId)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            listener.onSuccess(context.getString(R.string.bind_success_bind_shop_to_use));
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Requests that the cabinet release a battery: num is sent as battery_id and lockMode as
     * lockid, both passed through unchecked.
     */
    public void popCharger(Context context, String deviceId, String num, String lockMode, DataListener<String> listener) {
        OkGo.<String>post("https://server.example/api/cabinet/popBattery")
                .tag(context)
                .params("cabinet_id", deviceId)
                .params("battery_id", num)
                .params("lockid", lockMode)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // As with the other fixed-message calls, success is reported for any
                        // non-null response without reading its body.
                        if (response != null) {
                            listener.onSuccess(context.getString(R.string.pops_up_success));
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Takes remark before deviceId, unlike the other methods here that take deviceId first;
     * swapping the arguments would send the remark as the cabinet id.
     */
    public void setRemark(Context context, String remark, String deviceId, DataListener<String> listener) {
        OkGo.<String>post("https://server.example/api/cabinet/alterRemark")
                .tag(context)
                .params("cabinet_id", deviceId)
                .params("remark", remark)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            listener.onSuccess(context.getString(R.string.modify_success));
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Keyed by battery_id rather than cabinet_id; parses the body into an ErrorDevice with the
     * same null handling as the other parsing methods.
     */
    public void getAbnormalBattery(Context context, String batteryId, DataListener<ErrorDevice> listener) {
        OkGo.<String>post("https://server.example/api/cabinet/abnormalBattery")
                .tag(context)
                .params("battery_id", batteryId)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            ErrorDevice errorDevice = GsonUtils.GsonToBean(response.body(), ErrorDevice.class);
                            if (errorDevice != null) {
                                listener.onSuccess(errorDevice);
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
     * Lists cabinets filtered by an int sid and a cabinet id string, parsing a JSON array into a
     * List of CabinetList.
     */
    public void getCabinetList(Context context, int sid, String deviceId, DataListener<List<CabinetList>> listener) {
        OkGo.<String>post("https://server.example/api/Cabinet/checkCabinetList")
                .tag(context)
                .params("sid", sid)
                .params("cabinet_id", deviceId)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            // Starts as null so that a parse exception, caught below, leaves it
                            // null and falls through to onError.
                            List<CabinetList> cabinetLists = null;
                            try {
                                // An anonymous TypeToken subclass carries the full generic type
                                // List<CabinetList>, which a plain class literal cannot express
                                // because of type erasure.
                                cabinetLists = Convert.fromJson(response.body(), new TypeToken<List<CabinetList>>() {}.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // An empty list is not null, so it goes to onSuccess; only a failed or
                            // null parse reaches onError.
                            if (cabinetLists != null) {
                                listener.onSuccess(cabinetLists);
                            } else {
                                listener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }
}
