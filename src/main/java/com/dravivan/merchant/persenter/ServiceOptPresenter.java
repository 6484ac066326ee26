/*
 * Sends area lookups, salesperson and agent creation, tax-picture lookups, and agent and operator
 * lookups from the view to the model, then returns each result to a view callback. Each method
 * passes its arguments unchanged and in the same order to the mModel method of the same name. It
 * subscribes an RxSubscriber typed to the returned bean and, on success, gives that bean to one
 * mView method. On error, every method shows the message as a short toast and makes no view
 * callback, so a screen waiting on a result hears nothing more. The presenter keeps no state of
 * its own; mModel, mView and mContext come from the inherited Presenter base and must be set
 * before any method runs.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.AddSaleManBean;
import com.dravivan.merchant.bean.AgentBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.OperaterInfoBean;
import com.dravivan.merchant.benefit.TaxPicType;
import com.dravivan.merchant.contract.ServiceOptContract;
import com.dravivan.merchant.service.agent.NewAddAgentBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

/**
 * @description 服务及操作相关的Presenter
 */
public class ServiceOptPresenter extends ServiceOptContract.Presenter {

    @Override
    public void getProvince(String bodyID, String userCode,
                            String timespan, String signStr, String ParentAreaID) {
        // ParentAreaID goes to the model untouched, and nothing here links the province, city and
        // district calls, so the caller picks the parent for each. The second RxSubscriber
        // argument is true here, as in getCity, getDistrict, addSaleMan and addAgent. The
        // tax-picture, agent and operator lookups pass false.
        mModel.getProvince(bodyID, userCode,
                timespan, signStr, ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
            @Override
            protected void _onNext(AreaBean areaBean) {
                // The whole AreaBean goes to the view without being inspected, so handling an
                // empty or partial list is left to onGetProvinceList.
                mView.onGetProvinceList(areaBean);
            }

            @Override
            protected void _onError(String message) {
                // On failure only the toast appears and onGetProvinceList is not called, so the
                // view keeps whatever list it showed before.
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getCity(String bodyID, String userCode,
                        String timespan, String signStr, String ParentAreaID) {
        // getCity has the same shape as getProvince; only the model method and the onGetCityList
        // callback differ, so a change to one area method's handling leaves the other two as they
        // are.
        mModel.getCity(bodyID, userCode,
                timespan, signStr, ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
            @Override
            protected void _onNext(AreaBean areaBean) {
                mView.onGetCityList(areaBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getDistrict(String bodyID, String userCode,
                            String timespan, String signStr, String ParentAreaID) {
        // getDistrict uses the same parameters as the other area lookups and reports through
        // onGetDistrict.
        mModel.getDistrict(bodyID, userCode,
                timespan, signStr, ParentAreaID).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
            @Override
            protected void _onNext(AreaBean areaBean) {
                mView.onGetDistrict(areaBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void addSaleMan(String bodyID, String userCode, String timespan,
                           String name, String mobileNumber, String IDCardNumber,
                           String signStr) {
        // All fields go to the model exactly as received. This presenter
        // neither checks nor changes them.
        mModel.addSaleMan(bodyID, userCode, timespan,
                name, mobileNumber, IDCardNumber,
                signStr).subscribe(new RxSubscriber<AddSaleManBean>(mContext, true) {
            @Override
            protected void _onNext(AddSaleManBean addSaleManBean) {
                // The view gets the AddSaleManBean as returned; any success or failure flag inside
                // it is for onAddSaleMan to read.
                mView.onAddSaleMan(addSaleManBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getTaxPicType(String bodyID, String userCode, String timespan, String signStr) {
        // getTaxPicType and getTaxPic both get a TaxPicType from the model and differ only in the
        // model method and the callback, onGetTaxPicType or onGetTaxPic, so the view can tell the
        // results apart only by which callback fires.
        mModel.getTaxPicType(bodyID, userCode, timespan,
                signStr).subscribe(new RxSubscriber<TaxPicType>(mContext, false) {
            @Override
            protected void _onNext(TaxPicType taxPicType) {
                mView.onGetTaxPicType(taxPicType);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getTaxPic(String bodyID, String userCode,
                          String timespan, String signStr) {
        mModel.getTaxPic(bodyID, userCode,
                timespan, signStr).subscribe(new RxSubscriber<TaxPicType>(mContext, false) {
            @Override
            protected void _onNext(TaxPicType taxPicType) {
                mView.onGetTaxPic(taxPicType);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getAgentInfo(String bodyID, String userCode,
                             String timespan, String keyware,
                             String signStr) {
        // keyware is forwarded as given; this method does not check it for null or empty text.
        mModel.getAgentInfo(bodyID, userCode,
                timespan, keyware,
                signStr).subscribe(new RxSubscriber<AgentBean>(mContext, false) {
            @Override
            protected void _onNext(AgentBean agentBean) {
                mView.onGetAgentInfo(agentBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Returns the same AgentBean as getAgentInfo, but takes agentID in place of keyware and
     * reports through onGetSonAgent.
     */
    @Override
    public void getSonAgentInfo(String bodyID, String userCode,
                                String timespan, String agentID, String signStr) {
        mModel.getSonAgentInfo(bodyID, userCode,
                timespan, agentID,
                signStr).subscribe(new RxSubscriber<AgentBean>(mContext, false) {
            @Override
            protected void _onNext(AgentBean agentBean) {
                mView.onGetSonAgent(agentBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void getOperaterInfo(String bodyID,
                                String userCode,
                                String timespan,
                                String keyWord,
                                String signStr) {
        // keyWord is forwarded unchecked, in the same place in the argument list as keyware in
        // getAgentInfo.
        mModel.getOperaterInfo(bodyID,
                userCode,
                timespan,
                keyWord,
                signStr).subscribe(new RxSubscriber<OperaterInfoBean>(mContext, false) {
            @Override
            protected void _onNext(OperaterInfoBean operaterInfoBean) {
                mView.onGetOperaterInfo(operaterInfoBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Takes nineteen String parameters.
     */
    @Override
    public void addAgent(String bodyID, String userCode,
                         String timespan,
                         String agentID,
                         String agentName, String provinceID, String cityID,
                         String countryID, String contactPerson, String contractPhone,
                         String contactEmail, String developer, String accountName,
                         String account, String bankID, String branchBankID,
                         String taixPicInfos,
                         String idcardNo, String signStr) {
        // The order must match mModel.addAgent exactly. A swap such as provinceID with cityID, or
        // accountName with account, still compiles and sends the wrong values.
        mModel.addAgent(bodyID, userCode,
                timespan,
                agentID,
                agentName, provinceID, cityID,
                countryID, contactPerson, contractPhone,
                contactEmail, developer, accountName,
                account, bankID, branchBankID,
                taixPicInfos,
                idcardNo, signStr).subscribe(new RxSubscriber<NewAddAgentBean>(mContext, true) {
            @Override
            protected void _onNext(NewAddAgentBean newAddAgentBean) {
                // onAddAgent runs only on success and gets the NewAddAgentBean unexamined.
                mView.onAddAgent(newAddAgentBean);
            }

            @Override
            protected void _onError(String message) {
                // A failed add leaves the view with the toast alone, because onAddAgent is not
                // called.
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }
}
