/*
 * Sends shop (merchant) requests to the server and reports results through a DataListener,
 * following the same pattern as DeviceRepository. Each method builds an OkGo POST with form
 * parameters and the current token, tags it with the Context, and runs it with a MyStringCallback
 * or MyDialogCallback. List endpoints parse the body with Convert.fromJson and a TypeToken;
 * exceptions are caught there, so a bad body ends in onError with code -1. addMerchant assembles
 * its parameters by hand so that SignUtils.sign runs after only some of them are set, and it picks
 * between the add and edit endpoints by sid. Several calls report a fixed success message without
 * reading the body.
 */
package com.valrerix.lemon.repository;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.aries.library.fast.http.base.Convert;
import com.aries.library.fast.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.merchant.DeviceAll;
import com.valrerix.lemon.entity.merchant.Merchant;
import com.valrerix.lemon.entity.merchant.MerchantDevice;
import com.valrerix.lemon.entity.merchant.MerchantType;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.http.MyDialogCallback;
import com.valrerix.lemon.http.MyStringCallback;
import com.valrerix.lemon.request.merchant.MerchantApplyRequest;
import com.valrerix.lemon.util.Base64Util;
import com.valrerix.lemon.util.SignUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class MerchantRepository {

    /**
     * Volatile so the unsynchronized first check in getInstance never sees a partly constructed
     * instance.
     */
    private static volatile MerchantRepository mInstance = null;
    /**
     * Double-checked lazy creation: the inner check under the class lock stops two threads that
     * both saw null from each creating an instance.
     */
    public static MerchantRepository getInstance() {
        if (mInstance == null) {
            synchronized (MerchantRepository.class) {
                if (mInstance == null) {
                    mInstance = new MerchantRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private MerchantRepository() {
    }

    /**
     * Fetches the shops for the current token as a JSON array and parses it into a List of
     * Merchant.
     */
    public void getMerchantList(Context context, DataListener<List<Merchant>> listener) {
        OkGo.<String>post("https://server.example/api/agent/shoplist")
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            List<Merchant> merchantList = null;
                            // Parse exceptions are caught and printed, leaving merchantList null
                            // so the else branch reports toast_data_err.
                            try {
                                merchantList = Convert.fromJson(response.body(), new TypeToken<List<Merchant>>() {}.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (merchantList != null) {
                                listener.onSuccess(merchantList);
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
     * Searches shops by title and parses the body into a single DeviceAll object rather than a
     * list.
     */
    public void getMerchantListNew(Context context, String title, DataListener<DeviceAll> listener) {
        OkGo.<String>post("https://server.example/api/Agent/shopListNew")
                .tag(context)
                .params("title", title)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            DeviceAll deviceAll = null;
                            try {
                                // This GsonToBean call sits inside try, so a thrown parse error
                                // also leaves deviceAll null and ends in onError.
                                deviceAll = GsonUtils.GsonToBean(response.body(), DeviceAll.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (deviceAll != null) {
                                listener.onSuccess(deviceAll);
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
     * Deletes the shop whose int id is sent as sid. A non-null body is required but not parsed, so
     * any body text counts as success.
     */
    public void delMerchant(Context context, int id, DataListener<String> listener) {
        OkGo.<String>post("https://server.example/api/agent/delShop")
                .tag(context)
                .params("sid", id)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            listener.onSuccess(context.getString(R.string.delete_success));
                        } else {
                            listener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * Lists cabinets under a shop; here sid is a String, while getCabinetList in DeviceRepository
     * takes it as an int.
     */
    public void getMerchantDeviceList(Context context, String sid, String deviceId, DataListener<List<MerchantDevice>> listener) {
        OkGo.<String>post("https://server.example/api/cabinet/shopCabinetList")
                .tag(context)
                .params("sid", sid)
                .params("cabinet_id", deviceId)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            List<MerchantDevice> deviceList = null;
                            try {
                                deviceList = Convert.fromJson(response.body(), new TypeToken<List<MerchantDevice>>() {}.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (deviceList != null) {
                                listener.onSuccess(deviceList);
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
     * Creates a shop when sid is 0 and edits the shop with that id otherwise; the same sid also
     * picks the success message.
     */
    public void addMerchant(Context context, String name, String province, String city, String area, String addr, final String phone, String logoImg, double lng, double lat, String lbsName, String lbsAddr, int sid, int type, DataListener<String> listener) {
        // Example: sid 0 posts to the api/agent/addShop path, while sid 12 posts to
        // api/agent/editShop with sid 12 among the parameters.
        PostRequest<String> request = OkGo.<String>post(
                "https://server.example/" + (
                        sid == 0 ?
                                "api/agent/addShop" :
                                "api/agent/editShop"
                )
        ).tag(context);
        // Parameters go into the request's own HttpParams one at a time, not chained, so the
        // signing call can sit between the two groups.
        HttpParams params = request.getParams();
        params.put("title", name);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("phone", phone);
        params.put("token", UserInfo.getToken());
        // Only the parameters added so far are covered by the signature
        SignUtils.sign(params, request.getUrl(), MyStringCallback.deltaBetweenServerAndClientTime);
        // These parameters are still sent but are added after signing. Moving any of these puts
        // above the sign call, or moving that call below them, changes which fields the signature
        // covers.
        params.put("addr",addr);
        // sid and type are ints and lng, lat are doubles, handled by HttpParams' typed put
        // overloads.
        params.put("sid", sid);
        params.put("shop_type", type);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("lbs_name", lbsName);
        params.put("lbs_addr", lbsAddr);

        // TextUtils.isEmpty is true for both null and empty paths, which send an empty file value;
        // otherwise the image at that path is decoded and sent as a Base64 string.
        params.put("file", TextUtils.isEmpty(logoImg) ? "" : Base64Util.bitmapToBase64(BitmapFactory.decodeFile(logoImg)));

        // Built with the two-argument MyDialogCallback(listener, false), unlike the
        // single-argument form used by the other methods.
        request.execute(new MyDialogCallback(listener, false) {
            @Override
            public void onSuccess(Response<String> response) {
                // The response is never read here: any call to onSuccess reports the add message
                // when sid is 0 and the edit message otherwise.
                if (sid == 0) {
                    listener.onSuccess("添加成功");
                } else {
                    listener.onSuccess("编辑成功");
                }
            }
        });
    }

    /**
     * Releases a cabinet by id; onSuccess reports the success string without checking the response
     * or its body.
     */
    public void reliveCabinet(Context context, String deviceId, DataListener<Object> listener) {
        OkGo.<String>post("https://server.example/api/Cabinet/relieveCabinet")
                .tag(context)
                .params("cabinet_id", deviceId)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.onSuccess(context.getString(R.string.success));
                    }
                });
    }

    /**
     * Fetches the list of shop types as a JSON array; parsing and failure handling match
     * getMerchantList.
     */
    public void getMerchantType(Context context, DataListener<List<MerchantType>> listener) {
        OkGo.<String>post("https://server.example/api/Agent/shopType")
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            List<MerchantType> merchantTypes = null;
                            try {
                                merchantTypes = Convert.fromJson(response.body(), new TypeToken<List<MerchantType>>() {}.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (merchantTypes != null) {
                                listener.onSuccess(merchantTypes);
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
     * Submits a shop application, copying the fields of MerchantApplyRequest into form parameters
     * named after them, plus the token.
     */
    public void merchantApply(Context context, MerchantApplyRequest merchantApplyRequest, DataListener<Object> listener) {
        OkGo.<String>post("https://server.example/api/Agent/shopApply")
                .tag(context)
                .params("phone", merchantApplyRequest.phone)
                .params("name", merchantApplyRequest.name)
                .params("title", merchantApplyRequest.title)
                .params("shop_type", merchantApplyRequest.shop_type)
                .params("device_num", merchantApplyRequest.device_num)
                .params("province", merchantApplyRequest.province)
                .params("city", merchantApplyRequest.city)
                .params("area", merchantApplyRequest.area)
                .params("addr", merchantApplyRequest.addr)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(listener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any call to onSuccess reports the success string; the body is not
                        // inspected.
                        listener.onSuccess(context.getString(R.string.success));
                    }
                });
    }
}
