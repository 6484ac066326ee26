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

    /**
     * Loads provinces for the area picker. The result goes to onGetProvinceList. A failure only
     * shows a toast, so the view gets no callback on error and must not wait for one.
     */
    @Override
    public void getProvince(String typeId, String userId,
                            String token, String isActived, String transChannle) {
        // All five arguments are Strings, so the compiler cannot catch a swapped order. They are
        // passed to the model in the same order this method receives them.
        mModel.getProvince(typeId, userId,
                token, isActived, transChannle).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
            @Override
            protected void _onNext(AreaBean areaBean) {
                mView.onGetProvinceList(areaBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Second step of the area chain: takes a province value and sends the cities to onGetCityList.
     */
    @Override
    public void getCity(String province, String userId,
                        String token, String isActived, String transChannle) {
        mModel.getCity(province, userId,
                token, isActived, transChannle).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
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

    /**
     * Third step of the area chain: takes a city value and sends the districts to onGetDistrict.
     */
    @Override
    public void getDistrict(String city, String userId,
                            String token, String isActived, String transChannle) {
        mModel.getDistrict(city, userId,
                token, isActived, transChannle).subscribe(new RxSubscriber<AreaBean>(mContext, true) {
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
    public void addSaleMan(String email, String password, String mobile,
                           String agentId, String userId, String token,
                           String isActived) {
        // The password and other fields go to the model exactly as received. This presenter
        // neither checks nor changes them.
        mModel.addSaleMan(email, password, mobile,
                agentId, userId, token,
                isActived).subscribe(new RxSubscriber<AddSaleManBean>(mContext, true) {
            @Override
            protected void _onNext(AddSaleManBean addSaleManBean) {
                mView.onAddSaleMan(addSaleManBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Returns the same TaxPicType as getTaxPic, but sends it to onGetTaxPicType. Keep the two
     * callbacks apart when editing either method.
     */
    @Override
    public void getTaxPicType(String pId, String moudleId, String agentId, String isUserAuth) {
        // Passes false as the RxSubscriber flag, while the area and add calls pass true. The
        // effect of the flag lives in RxSubscriber, so changing it here changes behaviour there.
        mModel.getTaxPicType(pId, moudleId, agentId,
                isUserAuth).subscribe(new RxSubscriber<TaxPicType>(mContext, false) {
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

    /**
     * Sends its result to onGetTaxPic, not onGetTaxPicType, even though both carry a TaxPicType.
     */
    @Override
    public void getTaxPic(String moudleId, String moudleType,
                          String agentId, String isUserAuth) {
        mModel.getTaxPic(moudleId, moudleType,
                agentId, isUserAuth).subscribe(new RxSubscriber<TaxPicType>(mContext, false) {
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
    public void getAgentInfo(String agentName, String agentLevel,
                             String agentType, String userId,
                             String token) {
        mModel.getAgentInfo(agentName, agentLevel,
                agentType, userId,
                token).subscribe(new RxSubscriber<AgentBean>(mContext, false) {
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
     * Takes the same parameters and returns the same AgentBean as getAgentInfo. Only the model
     * call and the view callback, onGetSonAgent, differ.
     */
    @Override
    public void getSonAgentInfo(String agentName, String agentLevel,
                                String agentType, String userId, String token) {
        mModel.getSonAgentInfo(agentName, agentLevel,
                agentType, userId,
                token).subscribe(new RxSubscriber<AgentBean>(mContext, false) {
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
    public void getOperaterInfo(String type,
                                String email,
                                String userId,
                                String token,
                                String isActived) {
        mModel.getOperaterInfo(type,
                email,
                userId,
                token,
                isActived).subscribe(new RxSubscriber<OperaterInfoBean>(mContext, false) {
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
     * Takes nineteen String parameters, with longitude and latitude far apart in the list.
     */
    @Override
    public void addAgent(String agentNo, String longitude,
                         String driverNo,
                         String idCard,
                         String agentName, String mobile, String linkPerson,
                         String productId, String status, String token,
                         String userId, String eAgentName, String sAgentName,
                         String address, String sAgentNo, String area,
                         String areaId,
                         String latitude, String isActived) {
        // The order must match mModel.addAgent exactly. A swap such as agentNo with sAgentNo, or
        // longitude with latitude, still compiles and sends the wrong values.
        mModel.addAgent(agentNo, longitude,
                driverNo,
                idCard,
                agentName, mobile, linkPerson,
                productId, status, token,
                userId, eAgentName, sAgentName,
                address, sAgentNo, area,
                areaId,
                latitude, isActived).subscribe(new RxSubscriber<NewAddAgentBean>(mContext, true) {
            @Override
            protected void _onNext(NewAddAgentBean newAddAgentBean) {
                mView.onAddAgent(newAddAgentBean);
            }

            // Only the message is shown. The view is not told that the add failed, so any form
            // state it holds stays as it was.
            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }
}
