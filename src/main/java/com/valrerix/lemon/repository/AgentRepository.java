/*
 * Wraps backend endpoints for agents, merchants, earnings, bank cards, withdrawals, teams and the
 * mall as asynchronous OkGo form POSTs, exposed through one lazily created shared instance. Every
 * method joins BASE_API with a fixed or caller-given path, adds its form fields plus the session
 * token from UserInfo, tags the request with the caller's Context, and runs it through an
 * anonymous MyDialogCallback or MyStringCallback built around the caller's DataListener. Results
 * come back only through that listener: read calls parse the body into a bean with GsonUtils or
 * into a list with Convert and a TypeToken, and report onError(-1, toast_data_err) when anything
 * along the way is null.
 */
package com.valrerix.lemon.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.aries.library.fast.http.base.Convert;
import com.aries.library.fast.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.agent.MyRecomender;
import com.valrerix.lemon.entity.agent.MyTeam;
import com.valrerix.lemon.entity.agent.OtherTeam;
import com.valrerix.lemon.entity.earning.Card;
import com.valrerix.lemon.entity.earning.CardBank;
import com.valrerix.lemon.entity.earning.Cash;
import com.valrerix.lemon.entity.earning.MyEarning;
import com.valrerix.lemon.entity.earning.MyEarningNew;
import com.valrerix.lemon.entity.earning.ProfitDetail;
import com.valrerix.lemon.entity.earning.ProfitDetailDay;
import com.valrerix.lemon.entity.earning.RecommendEarningNew;
import com.valrerix.lemon.entity.earning.RecommendTeamEarning;
import com.valrerix.lemon.entity.earning.ShopProfit;
import com.valrerix.lemon.entity.merchant.Rate;
import com.valrerix.lemon.entity.shop.MallItem;
import com.valrerix.lemon.entity.shop.OrderDetail;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.http.MyDialogCallback;
import com.valrerix.lemon.http.MyStringCallback;
import com.valrerix.lemon.request.agent.AgentApplyRequest;
import com.valrerix.lemon.request.agent.ProfitDetailRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Holds no per-request state, so calls may overlap freely; nothing here orders two requests, and a
 * caller that needs one result before the next request must start the second from the first
 * listener.
 */
public class AgentRepository {

    /**
     * Each URL is this prefix plus a relative path without a leading slash, for example
     * "api/wallet/myprofit". Paths handed in by callers to getRecommendProfit,
     * getRecommendTeamProfit, getProfitDetail and getProfitDetailDay must follow the same form.
     */
    private static final String BASE_API = "https://service.example/";

    /**
     * volatile is what makes the double-checked locking in getInstance correct under the Java
     * memory model: a thread that reads a non-null reference is guaranteed to see a fully
     * constructed object.
     */
    private static volatile AgentRepository singleton;

    /**
     * Private so the only way to obtain an instance is getInstance, which keeps a single shared
     * repository.
     */
    private AgentRepository() {

    }

    /**
     * Lazily creates the shared instance on first call and returns the same object on every later
     * call from any thread.
     */
    public static AgentRepository getInstance() {
        // The unsynchronized check lets every call after the first skip the lock entirely.
        if (singleton == null) {
            synchronized (AgentRepository.class) {
                // Checked again inside the lock because two threads can both pass the outer check;
                // only the first to enter constructs, the second then sees the stored reference.
                if (singleton == null) {
                    singleton = new AgentRepository();
                }
            }
        }
        return singleton;
    }

    /**
     * 代理修改柜机价格
     *
     * @param context
     * @param cabinetId
     * @param price
     * @param dataListener
     */
    public void changeDevicePrice(Context context, String cabinetId, String price, final DataListener<String> dataListener) {
        // Sends the cabinet id and the new price exactly as the caller formatted them; no
        // validation of the price string happens here.
        String url = BASE_API +"api/pay/agentSetPrice";
        // tag(context) groups the request under the caller's Context so OkGo can cancel every
        // request sharing that tag, for example when the screen that started it closes.
        OkGo.<String>post(url)
                .tag(context)
                .params("cabinet_id", cabinetId)
                .params("price", price)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    // Only reached through the callback base class; any failure reporting outside
                    // this method belongs to MyDialogCallback.
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Success hinges only on a non-null response; the body is not read, so the
                        // listener receives the fixed text whatever the server returned.
                        if(response != null){
                            // The listener gets a literal success message instead of server data,
                            // so callers can show it directly.
                            dataListener.onSuccess("修改成功");
                        }else{
                            // Error code -1 paired with the localized toast_data_err string is the
                            // convention used by every failure branch in this class.
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 获取商家费率
     *
     * @param context
     * @param sid
     * @param dataListener
     */
    public void getMerchantRate(Context context, String sid, final DataListener<Rate> dataListener) {
        // Posts the shop id and token and hands the parsed Rate to the listener.
        String url = BASE_API + "api/agent/getShopRate";
        OkGo.<String>post(url)
                .tag(context)
                .params("sid", sid)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both a null response and a null body are folded into the same error
                        // report below.
                        if (response != null && response.body() != null) {
                            // The parsed Rate is passed to the listener as is, without the extra
                            // null check the other bean parsers in this class use.
                            Rate rate = GsonUtils.GsonToBean(response.body(), Rate.class);
                            dataListener.onSuccess(rate);
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 修改商家费率
     *
     * @param context
     * @param sid
     * @param rate
     * @param dataListener
     */
    public void changeMerchantRate(Context context, String sid, String rate, final DataListener<String> dataListener) {
        // The rate is forwarded as the caller's string, so any scaling or decimal formatting must
        // already be applied by the caller.
        String url = BASE_API + "api/agent/setShopRate";
        OkGo.<String>post(url)
                .tag(context)
                .params("sid", sid)
                .params("rate", rate)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // As in changeDevicePrice, a non-null response is enough to report the
                        // fixed success text.
                        if(response != null){
                            dataListener.onSuccess("修改成功");
                        }else{
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 修改商家押金
     *
     * @param context
     * @param sid
     * @param deposit
     * @param dataListener
     */
    public void changeDeposit(Context context, String sid, String deposit, String cabinetId, final DataListener<String> dataListener) {
        // Besides sid, the deposit and the token, the cabinet id is sent as cabinet_id, so callers
        // must supply both the shop and the cabinet.
        String url = BASE_API + "api/agent/setCharecabinetDeposit";
        OkGo.<String>post(url)
                .tag(context)
                .params("sid", sid)
                .params("deposit", deposit)
                .params("token", UserInfo.getToken())
                .params("cabinet_id",cabinetId)
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is ignored here as well; reaching this branch with a response
                        // is treated as success.
                        if(response != null){
                            dataListener.onSuccess("修改成功");
                        }else{
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 修改地址
     *
     * @param context
     * @param sid
     * @param lng
     * @param lat
     * @param lbsName
     * @param lbsAddr
     * @param dataListener
     */
    public void addAddress(Context context,String sid,String lng,String lat,String lbsName,String lbsAddr,final DataListener<String> dataListener){
        // Coordinates and place name and address travel as strings under lng, lat, lbs_name and
        // lbs_addr; the reply is reduced to a fixed success text.
        String url = BASE_API + "api/agent/alterAddr";
        // The request carries six form fields in total, the last being the session token.
        OkGo.<String>post(url)
                .tag(context)
                .params("sid", sid)
                .params("lng", lng)
                .params("lat", lat)
                .params("lbs_name", lbsName)
                .params("lbs_addr", lbsAddr)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A non-null response yields the fixed success text; the body is not
                        // inspected.
                        if(response != null){
                            dataListener.onSuccess("添加成功");
                        }else{
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 获取代理收益
     *
     * @param context
     * @param dataListener
     */
    public void getAgentProfit(Context context, final DataListener<MyEarning> dataListener) {
        // Posts only the token and parses the reply into MyEarning, using MyStringCallback as its
        // base.
        String url = BASE_API + "api/wallet/myprofit";
        OkGo.<String>post(url)
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(dataListener) {
            @Override
            public void onSuccess(Response<String> response) {
                // Guards against a missing response or body before any parsing is attempted.
                if (response != null && response.body() != null) {
                    MyEarning myEarning = GsonUtils.GsonToBean(response.body(), MyEarning.class);
                    // A second guard for a parse that produced null; both null cases end in the
                    // same onError, so the listener cannot tell an empty body from an unparsable
                    // one.
                    if (myEarning != null) {
                        dataListener.onSuccess(myEarning);
                    } else {
                        // Reached when the body was present but produced no MyEarning.
                        dataListener.onError(-1, context.getString(R.string.toast_data_err));
                    }
                } else {
                    // Reached when the response or its body was missing.
                    dataListener.onError(-1, context.getString(R.string.toast_data_err));
                }
            }
        });

    }

    /**
     * Returns the agent's profit in the MyEarningNew shape from the same endpoint as
     * getAgentProfit.
     */
    public void getAgentProfitNew(Context context, final DataListener<MyEarningNew> dataListener) {
        // Same URL and parameters as getAgentProfit, but the body is mapped onto MyEarningNew and
        // the callback base is MyDialogCallback, so the two methods differ only in result type and
        // callback base.
        String url = BASE_API + "api/wallet/myprofit";
        OkGo.<String>post(url)
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            // The same JSON reply is read into the newer bean; callers choose
                            // which shape they want by choosing the method.
                            MyEarningNew myEarning = GsonUtils.GsonToBean(response.body(), MyEarningNew.class);
                            if (myEarning != null) {
                                dataListener.onSuccess(myEarning);
                            } else {
                                dataListener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });

    }
    /**
     * 获取商户收益统计
     * @param context
     * @param dataListener
     */
    public void getShopProfit(Context context,final DataListener<ShopProfit> dataListener){
        // Posts only the token and returns shop profit statistics parsed into ShopProfit.
        String url = BASE_API + "api/Wallet/shopProfit";
        OkGo.<String>post(url)
                .tag(context)
                .params("token",UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener){
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Same two-level null handling as the other bean readers: missing body and
                        // null parse both map to toast_data_err.
                        if(response != null && response.body() != null){
                            ShopProfit shopProfit = GsonUtils.GsonToBean(response.body(),ShopProfit.class);
                            if(shopProfit != null){
                                dataListener.onSuccess(shopProfit);
                            }else{
                                dataListener.onError(-1,context.getString(R.string.toast_data_err));
                            }
                        }else{
                            dataListener.onError(-1,context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 获取商家或代理推荐收益
     *
     * @param context
     * @param path         请求后缀
     * @param dataListener
     */
    public void getRecommendProfit(Context context, String path, final DataListener<RecommendEarningNew> dataListener) {
        // The path is appended without validation, for example "api/x" becomes BASE_API followed
        // by "api/x"; a null path produces the prefix followed by the text null because of Java
        // string concatenation.
        String url = BASE_API + path;
        OkGo.<String>post(url)
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parses into RecommendEarningNew, reporting onError for a missing body or
                        // a null result.
                        if (response != null && response.body() != null) {
                            RecommendEarningNew recommendEarning = GsonUtils.GsonToBean(response.body(), RecommendEarningNew.class);
                            if (recommendEarning != null) {
                                dataListener.onSuccess(recommendEarning);
                            } else {
                                dataListener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 获取商家或代理推荐团队收益
     *
     * @param context
     * @param path         请求后缀
     * @param uid          团队用户id
     * @param dataListener
     */
    public void getRecommendTeamProfit(Context context, String path, long uid, final DataListener<RecommendTeamEarning> dataListener) {
        // The caller-supplied path selects the merchant or agent variant of the endpoint; the team
        // member is identified by the long uid sent alongside the token.
        String url = BASE_API + path;
        OkGo.<String>post(url)
                .tag(context)
                .params("uid", uid)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parses into RecommendTeamEarning with the same null handling as
                        // getRecommendProfit.
                        if (response != null && response.body() != null) {
                            RecommendTeamEarning recommendTeamEarning = GsonUtils.GsonToBean(response.body(), RecommendTeamEarning.class);
                            if (recommendTeamEarning != null) {
                                dataListener.onSuccess(recommendTeamEarning);
                            } else {
                                dataListener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }

                });
    }

    /**
     * 按月收益显示
     *
     * @param context
     * @param api          请求后缀
     * @param dataListener
     */
    public void getProfitDetail(Context context, String api, ProfitDetailRequest request, final DataListener<ProfitDetail> dataListener) {
        // Reads uid, year, month, type and sid from the request object, so a null request throws a
        // NullPointerException here before anything is sent.
        String url = BASE_API + api;
        // All five request fields are posted even when some are unset; the server decides which
        // ones matter for the chosen api path.
        OkGo.<String>post(url)
                .tag(context)
                .params("uid", request.uid)
                .params("year", request.year)
                .params("month", request.month)
                .params("type", request.type)
                .params("sid", request.sid)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            ProfitDetail profitDetail = GsonUtils.GsonToBean(response.body(), ProfitDetail.class);
                            if (profitDetail != null) {
                                dataListener.onSuccess(profitDetail);
                            } else {
                                dataListener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 每天收益
     *
     * @param context
     * @param api          请求后缀
     * @param request
     * @param dataListener
     */
    public void getProfitDetailDay(Context context, String api, ProfitDetailRequest request, final DataListener<List<ProfitDetailDay>> dataListener) {
        // Uses the same ProfitDetailRequest as getProfitDetail but also sends its day field, so
        // one request object can serve both the month and the day view.
        String url = BASE_API + api;
        OkGo.<String>post(url)
                .tag(context)
                .params("uid", request.uid)
                .params("sid", request.sid)
                .params("year", request.year)
                .params("month", request.month)
                .params("day", request.day)
                .params("type", request.type)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            // Starts at null so that a thrown parse leaves a value the null check
                            // below turns into an error report.
                            List<ProfitDetailDay> profitDetailDays = null;
                            // Unlike the bean readers above, list parsing is wrapped so a
                            // malformed body is printed and reported instead of escaping the
                            // callback.
                            try {
                                // The anonymous TypeToken subclass captures the full generic type
                                // List<ProfitDetailDay>, which the parser needs to build elements
                                // of the right class; a plain List.class would lose the element
                                // type.
                                profitDetailDays = Convert.fromJson(response.body(), new TypeToken<List<ProfitDetailDay>>() {
                                }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Only null counts as failure, so an empty list returned by the parser
                            // for an empty JSON array still reaches onSuccess.
                            if (profitDetailDays != null) {
                                dataListener.onSuccess(profitDetailDays);
                            } else {
                                dataListener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 获取银行卡信息
     *
     * @param context
     * @param cardId
     * @param dataListener
     */
    public void getCardBank(Context context, String cardId, final DataListener<CardBank> dataListener) {
        // The card number is sent under cardID with that exact capitalization; the reply is the
        // bank data for that card, parsed into CardBank.
        String url = BASE_API + "api/mybank/cardGetBank";
        OkGo.<String>post(url)
                .tag(context)
                .params("cardID", cardId)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            // Null parses are caught by the check below and reported as
                            // toast_data_err.
                            CardBank cardBank = GsonUtils.GsonToBean(response.body(), CardBank.class);
                            if (cardBank != null) {
                                dataListener.onSuccess(cardBank);
                            } else {
                                dataListener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }

                });
    }

    /**
     * 添加银行卡
     *
     * @param context
     * @param cardId
     * @param name
     * @param tel
     * @param bank
     * @param bankType
     * @param bankAddr
     * @param dataListener
     */
    public void addBankCard(Context context, String cardId, String name, String tel, String bank, String bankType, String bankAddr, final DataListener<String> dataListener) {
        // bankType and bankAddr are adjacent String parameters, so swapping them at a call site
        // compiles and silently posts each value under the other field.
        String url = BASE_API + "api/mybank/addCard";
        // The order of the params calls does not matter; each one adds one named form field.
        OkGo.<String>post(url)
                .tag(context)
                .params("cardID", cardId)
                .params("name", name)
                .params("tel", tel)
                .params("bank", bank)
                .params("bankaddr", bankAddr)
                .params("banktype", bankType)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a non-null response is required; the fixed text is reported without
                        // reading the body.
                        if (response != null) {
                            dataListener.onSuccess("添加成功");
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 删除银行卡
     *
     * @param context
     * @param id
     * @param dataListener
     */
    public void delBankCard(Context context, String id, final DataListener<String> dataListener) {
        // Removes the card identified by id, which is the stored record id and not necessarily the
        // card number used by getCardBank.
        String url = BASE_API + "api/mybank/delCard";
        OkGo.<String>post(url)
                .tag(context)
                .params("id", id)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reported text is the fixed unbind message regardless of the body.
                        if (response != null) {
                            dataListener.onSuccess("解除成功");
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 获取银行卡列表
     *
     * @param context
     * @param dataListener
     */
    public void getBankCardList(Context context, final DataListener<List<Card>> dataListener) {
        // Posts only the token and returns the user's cards as a list.
        String url = BASE_API + "api/mybank/list";
        OkGo.<String>post(url)
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            // Null until parsing succeeds, so any exception from Convert falls
                            // through to onError.
                            List<Card> cardList = null;
                            try {
                                // TypeToken keeps the element type Card for the list conversion,
                                // the same pattern as the other list readers.
                                cardList = Convert.fromJson(response.body(), new TypeToken<List<Card>>() {
                                }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // An empty list still counts as success; only null is turned into an
                            // error.
                            if (cardList != null) {
                                dataListener.onSuccess(cardList);
                            } else {
                                dataListener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });

    }

    /**
     * 提现
     *
     * @param context
     * @param cid              银行卡id或者微信、支付宝的id
     * @param openid           微信的openId
     * @param payeeAccount     支付宝账号
     * @param payeeRealName    支付宝账号姓名
     * @param code             验证码
     * @param cash             提现金额
     * @param dataListener
     */
    public void withdrawApply(Context context, String cid, String openid, String payeeAccount, String payeeRealName, String code, String cash, final DataListener<Cash> dataListener) {
        // The endpoint is picked from cid and openid before the request is built; the form fields
        // sent afterwards are the same whatever is picked.
        String api;
        // cid "0" means no bank card was chosen. Traced: cid "0" with openid "abc" goes to
        // wx_tocash; cid "0" with openid null or "" goes to ali_tocash because TextUtils.isEmpty
        // is true for both; cid "12" goes to tocash.
        if (TextUtils.equals("0", cid)) {
            // A non-empty openid marks the WeChat route; anything else under cid "0" falls to the
            // Alipay route.
            if (!TextUtils.isEmpty(openid)) {
                api = "api/wallet/wx_tocash";
            } else {
                api = "api/wallet/ali_tocash";
            }
        } else {
            // Any cid other than "0", including null since TextUtils.equals("0", null) is false,
            // takes the bank card route.
            api = "api/wallet/tocash";
        }
        // Writes the chosen path and the card id to the debug log under TAG_LOG.
        Log.d("TAG_LOG", "api==" + api);
        Log.d("TAG_LOG", "cid==" + cid);
        // The chosen relative path is joined with the prefix exactly like the fixed paths
        // elsewhere.
        String url = BASE_API + api;
        // All nine fields are posted on every route, so values that belong to another route, such
        // as openid on the bank route, are still sent; the phone comes from UserInfo rather than
        // from a parameter.
        OkGo.<String>post(url)
                .tag(context)
                .params("cid", cid)
                .params("openid", openid)
                .params("payee_account", payeeAccount)
                .params("payee_real_name", payeeRealName)
                .params("cash", cash)
                .params("code", code)
                .params("phone", UserInfo.getPhone())
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            // This local cash shadows the String parameter of the same name, so
                            // inside onSuccess cash is the parsed Cash, not the amount the caller
                            // passed.
                            Cash cash = null;
                            try {
                                // The bean parse is wrapped here, unlike the other bean readers,
                                // so an exception leaves cash null and leads to onError.
                                cash = GsonUtils.GsonToBean(response.body(), Cash.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A null Cash, whether from a thrown parse or a null result, is
                            // reported as toast_data_err.
                            if (cash != null) {
                                dataListener.onSuccess(cash);
                            } else {
                                dataListener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 申请代理
     *
     * @param context
     * @param request
     * @param dataListener
     */
    public void agnetApply(Context context, AgentApplyRequest request, final DataListener<Object> dataListener) {
        // Posts nine fields from AgentApplyRequest plus the token; a null request throws before
        // the request is built.
        String url = BASE_API + "api/Agent/applyAgent";
        OkGo.<String>post(url)
                .tag(context)
                .params("phone", request.phone)
                .params("name", request.name)
                .params("qq", request.qq)
                .params("company_name", request.company_name)
                .params("device_num", request.device_num)
                .params("province", request.province)
                .params("city", request.city)
                .params("area", request.area)
                .params("addr", request.addr)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Neither the response nor its body is checked; reaching onSuccess always
                        // yields the toast_request_success text read from resources.
                        dataListener.onSuccess(context.getResources().getString(R.string.toast_request_success));
                    }
                });
    }

    /**
     * 我的团队
     *
     * @param context
     * @param dataListener
     */
    public void myTeam(Context context, final DataListener<MyTeam> dataListener) {
        // Posts only the token and parses the reply into MyTeam.
        String url = BASE_API + "api/Agent/teamAgent";
        OkGo.<String>post(url)
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            // A null parse goes to the error branch below rather than reaching the
                            // listener.
                            MyTeam myTeam = GsonUtils.GsonToBean(response.body(), MyTeam.class);
                            if (myTeam != null) {
                                dataListener.onSuccess(myTeam);
                            } else {
                                dataListener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 我的推荐人
     *
     * @param context
     * @param dataListener
     */
    public void myRecomender(Context context, final DataListener<MyRecomender> dataListener) {
        // Posts only the token and returns the user's recommender parsed into MyRecomender.
        String url = BASE_API + "api/Agent/myRecommender";
        OkGo.<String>post(url)
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            // Same null handling as myTeam: a missing body and a null parse both
                            // end in toast_data_err.
                            MyRecomender myRecomender = GsonUtils.GsonToBean(response.body(), MyRecomender.class);
                            if (myRecomender != null) {
                                dataListener.onSuccess(myRecomender);
                            } else {
                                dataListener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 其他团队
     *
     * @param context
     * @param uid
     * @param dataListener
     */
    public void otherTeam(Context context, int uid, final DataListener<List<OtherTeam>> dataListener) {
        // uid is an int here, while getRecommendTeamProfit takes a long, so callers holding a long
        // id must narrow it before calling.
        String url = BASE_API + "api/Agent/otherTeam";
        OkGo.<String>post(url)
                .tag(context)
                .params("uid", uid)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(dataListener) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            // Stays null if parsing throws, which the check below reports as an
                            // error.
                            List<OtherTeam> otherTeam = null;
                            try {
                                otherTeam = Convert.fromJson(response.body(), new TypeToken<List<OtherTeam>>() {
                                }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (otherTeam != null) {
                                dataListener.onSuccess(otherTeam);
                            } else {
                                dataListener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }

                });
    }

    /**
     * 商品管理列表
     *
     * @param context
     * @param name
     * @param page
     * @param dataListener
     */
    public void getMallList(Context context, String name, int page, final DataListener<List<MallItem>> dataListener) {
        // Sends the page number and the name filter as given; paging starts at whatever value the
        // server expects, nothing here adjusts it.
        String url = BASE_API + "api/Mall/list";
        OkGo.<String>post(url)
                .tag(context)
                .params("page", page)
                .params("name", name)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            List<MallItem> mallItemList = null;
                            try {
                                // Converts the body into a list of MallItem through the captured
                                // generic type.
                                mallItemList = Convert.fromJson(response.body(), new TypeToken<List<MallItem>>() {
                                }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // An empty page still reaches onSuccess as long as the parser returns
                            // a list.
                            if (mallItemList != null) {
                                dataListener.onSuccess(mallItemList);
                            } else {
                                dataListener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 获取购物车列表
     *
     * @param context
     * @param dataListener
     */
    public void getCartList(Context context, final DataListener<List<MallItem>> dataListener) {
        // Returns the cart contents as MallItem entries, the same element type as the mall list.
        String url = BASE_API + "api/Mall/getCart";
        OkGo.<String>post(url)
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            // Null until parsing succeeds; a thrown conversion is printed and
                            // turned into onError below.
                            List<MallItem> mallItemList = null;
                            try {
                                mallItemList = Convert.fromJson(response.body(), new TypeToken<List<MallItem>>() {
                                }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (mallItemList != null) {
                                dataListener.onSuccess(mallItemList);
                            } else {
                                dataListener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }

    /**
     * 添加到购物车
     *
     * @param context
     * @param goodId
     * @param dataListener
     */
    public void addToCart(Context context, int goodId, final DataListener<Object> dataListener) {
        // Adds one good by id; the response is not read at all.
        String url = BASE_API + "api/Mall/addToCart";
        OkGo.<String>post(url)
                .tag(context)
                .params("good_id", goodId)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The listener always receives the fixed text once onSuccess runs.
                        dataListener.onSuccess("添加成功");
                    }
                });
    }

    /**
     * 从购物车删除
     *
     * @param context
     * @param goodId
     * @param dataListener
     */
    public void reduceToCart(Context context, int goodId, final DataListener<Object> dataListener) {
        // Sends the same good_id field as addToCart, to the reduce endpoint.
        String url = BASE_API + "api/Mall/reduceToCart";
        OkGo.<String>post(url)
                .tag(context)
                .params("good_id", goodId)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Reports the same literal text as addToCart, so callers cannot tell the
                        // two operations apart by the message.
                        dataListener.onSuccess("添加成功");
                    }
                });
    }

    /**
     * 清空购物车
     *
     * @param context
     * @param dataListener
     */
    public void clearCart(Context context, final DataListener<Object> dataListener) {
        // Posts only the token to the clear endpoint; no ids are needed.
        String url = BASE_API + "api/Mall/clearToCart";
        OkGo.<String>post(url)
                .tag(context)
                .params("token", UserInfo.getToken())
                .execute(new MyDialogCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is ignored and the fixed literal is reported once onSuccess
                        // runs.
                        dataListener.onSuccess("添加成功");
                    }
                });
    }

    /**
     * Fetches one order by its int id and parses the reply into OrderDetail through
     * MyStringCallback.
     */
    public void getOrderDetail(Context context, int id, final DataListener<OrderDetail> dataListener) {
        String url = BASE_API + "api/Mall/ordersDetail";
        OkGo.<String>post(url)
                .tag(context)
                .params("id", id)
                .params("token", UserInfo.getToken())
                .execute(new MyStringCallback(dataListener) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Missing response, missing body and a null parse all end in the same
                        // toast_data_err error.
                        if (response != null && response.body() != null) {
                            OrderDetail orderDetail = GsonUtils.GsonToBean(response.body(), OrderDetail.class);
                            if (orderDetail != null) {
                                dataListener.onSuccess(orderDetail);
                            } else {
                                dataListener.onError(-1, context.getString(R.string.toast_data_err));
                            }
                        } else {
                            dataListener.onError(-1, context.getString(R.string.toast_data_err));
                        }
                    }
                });
    }
}
