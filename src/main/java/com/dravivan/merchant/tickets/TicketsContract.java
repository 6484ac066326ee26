/*
 * Defines the three roles behind the invoice screens. Model returns one Flowable per server
 * request, Presenter has a void method with the same arguments for each, and View has one callback
 * per result type. A presenter call subscribes to the matching Model Flowable and hands the bean
 * to the matching View callback, so adding a request means adding a member to all three. Arguments
 * are passed as Strings in the order listed here, and the sign is always last.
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
import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

import io.reactivex.Flowable;

/**
 * Holds the contract types as nested members, so screens refer to TicketsContract.View,
 * TicketsContract.Model and TicketsContract.Presenter.
 */
public interface TicketsContract {

    /**
     * Every request carries a user code, timespan, body ID and a sign that the caller computes
     * over the same values. All arguments are Strings, including page numbers and sizes, so the
     * compiler cannot catch two swapped arguments.
     */
    interface Model extends BaseModel {

        /**
         * Paged template list filtered by MerchantInfo. StartPage is the page number as text.
         */
        Flowable<TickModelBean> getInvoiceTemplet(String UserCode, String BodyID,
                                          String Timespan, String StartPage, String PageSize,
                                                  String  MerchantInfo, String sign);

        /**
         * Invoice list filtered by MerchantInfo, OpenStatus, AuditStatus, Year and Month.
         */
        Flowable<TicketListBean> getInvoiceInfo(String UserCode,
                                                String BodyID,
                                                String Timespan,
                                                String MerchantInfo,
                                                String OpenStatus,
                                                String AuditStatus,
                                                String Year,
                                                String Month,
                                                String sign);

        /**
         * Creates a template from company, bank, contact and postal address fields. The sign comes
         * last, after Remark.
         */
        Flowable<AddTickBean> addInvoiceTemplet(String UserCode,
                                                String BodyID,
                                                String Timespan,
                                                String MerchantID,
                                                String InvoiceType,
                                                String InvoiceName,
                                                String TaxNumber,
                                                String RegisterAddress,
                                                String RegisterTelephone,
                                                String OpenAccountBank,
                                                String BankAccount,
                                                String AddresseeName,
                                                String MobileTelphone,
                                                String Address,
                                                String Email,
                                                String Remark,
                                                String sign);


        /**
         * Takes the same fields as addInvoiceTemplet plus InvoiceTempletID, which comes just after
         * Timespan.
         */
        Flowable<EditBean> editInvoiceTemplet(String UserCode,
                                              String BodyID,
                                              String Timespan,
                                              String InvoiceTempletID,
                                              String MerchantID,
                                              String InvoiceType,
                                              String InvoiceName,
                                              String TaxNumber,
                                              String RegisterAddress,
                                              String RegisterTelephone,
                                              String OpenAccountBank,
                                              String BankAccount,
                                              String AddresseeName,
                                              String MobileTelphone,
                                              String Address,
                                              String Email, String Remark, String sign);
        /**
         * Looks up one template by InvoiceTempletID; the TicketModelDetailBean result is delivered
         * to View.onGetInvoiceTempletDetail.
         */
        Flowable<TicketModelDetailBean> getInvoiceTempletDetail(String UserCode, String BodyID,
                                                                String Timespan, String InvoiceTempletID, String sign);

        /**
         * Takes the template to use and one YearAndMonth string, rather than the separate Year and
         * Month that getInvoiceInfo takes; its result reaches View.onApplay.
         */
        Flowable<ApplayBean> applyOpenInvoice(String UserCode, String BodyID, String Timespan,
                                      String InvoiceTempletID, String YearAndMonth, String sign);

        /**
         * Unlike getInvoiceTemplet, pageSize comes before startPage here, and the parameter names
         * start in lowercase. Callers must keep this order or the two numbers reach the server
         * swapped.
         */
        Flowable<DirectInfoBean> getDirectMerchantInfo(String userCode, String bodyID, String timespan, String merchantInfo, String pageSize, String startPage, String signStr);

       /**
        * Fetches one invoice record by InvoiceInfoID, not by template ID.
        */
       Flowable<TicketDetailBean> getInvoiceInfoDetail(String UserCode, String BodyID,
                                                       String Timespan, String InvoiceInfoID, String sign);

    }

    /**
     * Each callback receives the decoded response bean for one request. TicketsPresenter calls
     * them only on success, so an implementation gets no call when a request fails.
     */
    interface View extends BaseView {
        void onGetInvoiceTemplet(TickModelBean bean);
        void onGetInvoiceInfo(TicketListBean bean);
        void onAddInvoiceTemplet(AddTickBean bean);
        void onEditInvoiceTemplet(EditBean bean);
        void onGetInvoiceTempletDetail(TicketModelDetailBean bean);
        /**
         * Receives the result of applyOpenInvoice; the callback name does not match the request
         * name, but both use ApplayBean.
         */
        void onApplay(ApplayBean bean);
        /**
         * TicketSeleActivity implements this one and checks the bean's status itself before using
         * its data.
         */
        void onGetDirectMerchantInfo(DirectInfoBean bean);
        void onGetInvoiceInfoDetail(TicketDetailBean bean);

    }

    /**
     * Mirrors Model method for method but returns nothing; implementations pass the outcome back
     * through View callbacks. The View and Model they use are inherited from BasePresenter.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Same order as Model.getInvoiceTemplet, with StartPage before PageSize.
         */
        public abstract void getInvoiceTemplet(String UserCode, String BodyID,
                                       String Timespan, String StartPage, String PageSize,
                                               String  MerchantInfo, String sign);
        /**
         * OpenStatus and AuditStatus are passed as text alongside the Year and Month filters, and
         * this request takes no paging arguments.
         */
        public abstract void getInvoiceInfo(String UserCode,
                                            String BodyID,
                                            String Timespan,
                                            String MerchantInfo,
                                            String OpenStatus,
                                            String AuditStatus,
                                            String Year,
                                            String Month,
                                            String sign);

        /**
         * Sixteen data arguments plus the sign. A misplaced field still compiles, so keep the
         * order exactly as in Model.addInvoiceTemplet.
         */
        public abstract void addInvoiceTemplet(String UserCode,
                                               String BodyID,
                                               String Timespan,
                                               String MerchantID,
                                               String InvoiceType,
                                               String InvoiceName,
                                               String TaxNumber,
                                               String RegisterAddress,
                                               String RegisterTelephone,
                                               String OpenAccountBank,
                                               String BankAccount,
                                               String AddresseeName,
                                               String MobileTelphone,
                                               String Address,
                                               String Email,
                                               String Remark,
                                               String sign);

        /**
         * InvoiceTempletID comes fourth, so code adapted from an add call must insert it after
         * Timespan, not append it.
         */
        public abstract void editInvoiceTemplet(String UserCode,
                                               String BodyID,
                                               String Timespan,
                                               String InvoiceTempletID,
                                               String MerchantID,
                                               String InvoiceType,
                                               String InvoiceName,
                                               String TaxNumber,
                                               String RegisterAddress,
                                               String RegisterTelephone,
                                               String OpenAccountBank,
                                               String BankAccount,
                                               String AddresseeName,
                                               String MobileTelphone,
                                               String Address,
                                               String Email, String Remark, String sign);
        /**
         * Detail fetch for one template, forwarded to Model.getInvoiceTempletDetail with the same
         * arguments.
         */
        public abstract void getInvoiceTempletDetail(String UserCode, String BodyID,
                                                     String Timespan, String InvoiceTempletID, String sign);

        public abstract void applyOpenInvoice(String UserCode, String BodyID, String Timespan,
                                      String InvoiceTempletID, String YearAndMonth, String sign);

        /**
         * Lowercase names, with pageSize before startPage, matching Model.getDirectMerchantInfo.
         */
        public abstract void getDirectMerchantInfo(String userCode, String bodyID, String timespan, String merchantInfo, String pageSize, String startPage, String signStr);
        /**
         * Detail fetch for one invoice record by InvoiceInfoID.
         */
        public abstract void getInvoiceInfoDetail(String UserCode, String BodyID, String Timespan, String InvoiceInfoID, String sign);

    }


}
