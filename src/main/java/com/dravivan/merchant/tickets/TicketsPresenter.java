/*
 * Carries out each contract request the same way. It calls the matching Model method and
 * subscribes with an RxSubscriber built from mContext. A successful bean goes to the matching View
 * callback, and any error text is shown as a toast. mModel, mView and mContext are inherited
 * fields this class never assigns. A View callback runs only for a successful response; a failure
 * stops at the toast.
 */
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

public class TicketsPresenter extends TicketsContract.Presenter {
    /**
     * The second RxSubscriber argument is true here and in every request except getInvoiceInfo and
     * getInvoiceTempletDetail, which pass false.
     */
    @Override
    public void getInvoiceTemplet(String UserCode, String BodyID, String Timespan, String StartPage, String PageSize, String MerchantInfo, String sign) {
        mModel.getInvoiceTemplet(UserCode, BodyID, Timespan, StartPage, PageSize, MerchantInfo, sign)
                .subscribe(new RxSubscriber<TickModelBean>(mContext,true) {
                    @Override
                    protected void _onNext(TickModelBean tickModelBean) {
                        mView.onGetInvoiceTemplet(tickModelBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // The toast comes from org.wordpress.android.util.ToastUtils, not the
                        // ToastUtils helper TicketSeleActivity uses, and the View callback is
                        // skipped.
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    /**
     * Passes false to RxSubscriber, as getInvoiceTempletDetail does; the bean goes to
     * View.onGetInvoiceInfo unchanged.
     */
    @Override
    public void getInvoiceInfo(String UserCode, String BodyID, String Timespan, String MerchantInfo, String OpenStatus, String AuditStatus, String Year, String Month, String sign) {
        mModel.getInvoiceInfo(UserCode,BodyID,Timespan,MerchantInfo,OpenStatus,AuditStatus,Year,Month,sign)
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

    /**
     * Forwards all seventeen arguments in the contract's order. A swapped pair still compiles and
     * is sent as it is.
     */
    @Override
    public void addInvoiceTemplet(String UserCode, String BodyID, String Timespan, String MerchantID, String InvoiceType, String InvoiceName, String TaxNumber, String RegisterAddress, String RegisterTelephone, String OpenAccountBank, String BankAccount, String AddresseeName, String MobileTelphone, String Address, String Email, String Remark, String sign) {
        mModel.addInvoiceTemplet(UserCode, BodyID, Timespan, MerchantID, InvoiceType, InvoiceName, TaxNumber, RegisterAddress, RegisterTelephone, OpenAccountBank, BankAccount, AddresseeName, MobileTelphone, Address, Email, Remark, sign)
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

    /**
     * InvoiceTempletID is the fourth argument; everything after it matches addInvoiceTemplet.
     */
    @Override
    public void editInvoiceTemplet(String UserCode, String BodyID, String Timespan, String InvoiceTempletID, String MerchantID, String InvoiceType, String InvoiceName, String TaxNumber, String RegisterAddress, String RegisterTelephone, String OpenAccountBank, String BankAccount, String AddresseeName, String MobileTelphone, String Address, String Email, String Remark,String sign) {
        mModel.editInvoiceTemplet(UserCode, BodyID, Timespan, InvoiceTempletID, MerchantID, InvoiceType, InvoiceName, TaxNumber, RegisterAddress, RegisterTelephone, OpenAccountBank, BankAccount, AddresseeName, MobileTelphone, Address, Email, Remark,sign)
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

    /**
     * Passes false to RxSubscriber and delivers the template detail to
     * View.onGetInvoiceTempletDetail.
     */
    @Override
    public void getInvoiceTempletDetail(String UserCode, String BodyID, String Timespan, String InvoiceTempletID,String sign) {
        mModel.getInvoiceTempletDetail(UserCode, BodyID, Timespan, InvoiceTempletID,sign)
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

    /**
     * The result goes to View.onApplay, whose name differs from this method's.
     */
    @Override
    public void applyOpenInvoice(String UserCode, String BodyID, String Timespan, String InvoiceTempletID, String YearAndMonth, String sign) {
        mModel.applyOpenInvoice(UserCode, BodyID, Timespan, InvoiceTempletID, YearAndMonth,sign)
                .subscribe(new RxSubscriber<ApplayBean>(mContext,true) {
                    @Override
                    protected void _onNext(ApplayBean applayBean) {
                        mView.onApplay(applayBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    /**
     * Forwards pageSize before startPage, as Model.getDirectMerchantInfo expects.
     * TicketSeleActivity.onGetDirectMerchantInfo gets the bean only on success, and that method is
     * where the list's refresh and load-more indicators are stopped.
     */
    @Override
    public void getDirectMerchantInfo(String userCode, String bodyID, String timespan, String merchantInfo, String pageSize, String startPage, String signStr) {
        mModel.getDirectMerchantInfo(userCode,bodyID,timespan,merchantInfo,pageSize,startPage,signStr)
                .subscribe(new RxSubscriber<DirectInfoBean>(mContext,true) {
                    @Override
                    protected void _onNext(DirectInfoBean directInfoBean) {
                        mView.onGetDirectMerchantInfo(directInfoBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });

    }

    /**
     * Same pattern: the invoice record is delivered to View.onGetInvoiceInfoDetail, and errors end
     * at the toast.
     */
    @Override
    public void getInvoiceInfoDetail(String UserCode, String BodyID, String Timespan, String InvoiceInfoID, String sign) {
        mModel.getInvoiceInfoDetail(UserCode,BodyID,Timespan,InvoiceInfoID,sign)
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
