package com.dravivan.merchant.tickets;

import com.dravivan.merchant.tickets.bean.AddTickBean;
import com.dravivan.merchant.tickets.bean.ApplayBean;
import com.dravivan.merchant.tickets.bean.DirectInfoBean;
import com.dravivan.merchant.tickets.bean.EditBean;
import com.dravivan.merchant.tickets.bean.TickModelBean;
import com.dravivan.merchant.tickets.bean.TicketDetailBean;
import com.dravivan.merchant.tickets.bean.TicketListBean;
import com.dravivan.merchant.tickets.bean.TicketModelDetailBean;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

/**
 * Each method subscribes to the matching Model Flowable and passes the bean to one View callback.
 * On error only a toast is shown and the View gets no callback, so any loading state it started
 * must be ended some other way.
 */
public class TicketsPresenter extends TicketsContract.Presenter {
    @Override
    public void getInvoiceTemplet(String userCode, String timespan, String invoiceName, String bodyID, String invoiceStatus, String startPage, String sign) {
        mModel.getInvoiceTemplet(userCode, timespan, invoiceName, bodyID, invoiceStatus, startPage, sign)
                .subscribe(new RxSubscriber<TickModelBean>(mContext,true) {
                    @Override
                    protected void _onNext(TickModelBean tickModelBean) {
                        mView.onGetInvoiceTemplet(tickModelBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // This ToastUtils comes from org.wordpress.android.util, not the base
                        // module one the activities use.
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    @Override
    public void getInvoiceInfo(String userCode, String bodyID, String timespan, String invoiceNo, String invoiceType, String startTime, String endtime, String startPage, String sign) {
        mModel.getInvoiceInfo(userCode,bodyID,timespan,invoiceNo,invoiceType,startTime,endtime,startPage,sign)
                .subscribe(new RxSubscriber<TicketListBean>(mContext,false) {
                    @Override
                    protected void _onNext(TicketListBean ticketListBean) {
                        mView.onGetInvoiceInfo(ticketListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);

                    }
                });
    }

    @Override
    public void addInvoiceTemplet(String userCode, String Timespan, String BodyID, String InvoiceName, String CompanyName, String CompanyCode, String CompanyOpenBank, String CompanyOpenAccount, String CompanyAddress, String CompanyPhone, String AddrNation, String AddrProvince, String AddrCity, String AddrDistrict, String InvoiceAddr, String InvoicePost, String sign) {
        mModel.addInvoiceTemplet(userCode, Timespan, BodyID, InvoiceName, CompanyName, CompanyCode, CompanyOpenBank, CompanyOpenAccount, CompanyAddress, CompanyPhone, AddrNation, AddrProvince, AddrCity, AddrDistrict, InvoiceAddr, InvoicePost, sign)
                .subscribe(new RxSubscriber<AddTickBean>(mContext,true) {
                    @Override
                    protected void _onNext(AddTickBean addTickBean) {
                        mView.onAddInvoiceTemplet(addTickBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    @Override
    public void editInvoiceTemplet(String userCode, String Timespan, String BodyID, String InvoiceName, String CompanyName, String CompanyCode, String CompanyOpenBank, String CompanyOpenAccount, String CompanyAddress, String CompanyPhone, String AddrNation, String AddrProvince, String AddrCity, String AddrDistrict, String InvoiceAddr, String InvoicePost, String InvoiceTemplet,String sign) {
        mModel.editInvoiceTemplet(userCode, Timespan, BodyID, InvoiceName, CompanyName, CompanyCode, CompanyOpenBank, CompanyOpenAccount, CompanyAddress, CompanyPhone, AddrNation, AddrProvince, AddrCity, AddrDistrict, InvoiceAddr, InvoicePost, InvoiceTemplet,sign)
                .subscribe(new RxSubscriber<EditBean>(mContext,true) {
                    @Override
                    protected void _onNext(EditBean editBean) {
                        mView.onEditInvoiceTemplet(editBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    @Override
    public void getInvoiceTempletDetail(String userCode, String timespan, String bodyID, String InvoiceModID,String sign) {
        mModel.getInvoiceTempletDetail(userCode, timespan, bodyID, InvoiceModID,sign)
                .subscribe(new RxSubscriber<TicketModelDetailBean>(mContext,false) {
                    @Override
                    protected void _onNext(TicketModelDetailBean ticketModelDetailBean) {
                        mView.onGetInvoiceTempletDetail(ticketModelDetailBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    @Override
    public void applyOpenInvoice(String userCode, String sysReference, String timespan, String bodyID, String supplierCode, String sign) {
        mModel.applyOpenInvoice(userCode, sysReference, timespan, bodyID, supplierCode,sign)
                .subscribe(new RxSubscriber<ApplayBean>(mContext,true) {
                    @Override
                    protected void _onNext(ApplayBean applayBean) {
                        // applyOpenInvoice reports through onApplay; the View has no callback
                        // named after apply.
                        mView.onApplay(applayBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    @Override
    public void getDirectMerchantInfo(String userCode, String bodyId, String timespan, String merchantInfo, String pageSize, String startPage, String sign) {
        mModel.getDirectMerchantInfo(userCode,bodyId,timespan,merchantInfo,pageSize,startPage,sign)
                .subscribe(new RxSubscriber<DirectInfoBean>(mContext,true) {
                    @Override
                    protected void _onNext(DirectInfoBean directInfoBean) {
                        // The bean is forwarded even when its status is not success;
                        // TicketSeleActivity checks the status itself.
                        mView.onGetDirectMerchantInfo(directInfoBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });

    }

    @Override
    public void getInvoiceInfoDetail(String userCode, String bodyID, String timespan, String invoiceNo, String sign) {
        mModel.getInvoiceInfoDetail(userCode,bodyID,timespan,invoiceNo,sign)
                .subscribe(new RxSubscriber<TicketDetailBean>(mContext,true) {
                    @Override
                    protected void _onNext(TicketDetailBean ticketDetailBean) {
                        mView.onGetInvoiceInfoDetail(ticketDetailBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);

                    }
                });

    }
}
