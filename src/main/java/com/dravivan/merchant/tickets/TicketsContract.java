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
 * MVP contract for the invoice screens. The Model returns Flowables, the Presenter subscribes to
 * them, and each result goes to the matching View callback.
 */
public interface TicketsContract {

    /**
     * Every request carries a user code, timespan, body ID and a sign that the caller computes
     * over the same values. All arguments are Strings, including page numbers and sizes, so the
     * compiler cannot catch two swapped arguments. The position of timespan and bodyID differs
     * from method to method.
     */
    interface Model extends BaseModel {

        /**
         * Paged template list filtered by name and status. startPage is the page number as text.
         */
        Flowable<TickModelBean> getInvoiceTemplet(String userCode, String timespan,
                                          String invoiceName, String bodyID, String invoiceStatus,
                                                  String  startPage, String sign);

        /**
         * Invoice list filtered by invoice number, type and a start/end time range.
         */
        Flowable<TicketListBean> getInvoiceInfo(String userCode,
                                                String bodyID,
                                                String timespan,
                                                String invoiceNo,
                                                String invoiceType,
                                                String startTime,
                                                String endtime,
                                                String startPage,
                                                String sign);

        /**
         * Creates a template from company, bank, contact and postal address fields. The sign comes
         * last, after InvoicePost.
         */
        Flowable<AddTickBean> addInvoiceTemplet(String userCode,
                                                String Timespan,
                                                String BodyID,
                                                String InvoiceName,
                                                String CompanyName,
                                                String CompanyCode,
                                                String CompanyOpenBank,
                                                String CompanyOpenAccount,
                                                String CompanyAddress,
                                                String CompanyPhone,
                                                String AddrNation,
                                                String AddrProvince,
                                                String AddrCity,
                                                String AddrDistrict,
                                                String InvoiceAddr,
                                                String InvoicePost,
                                                String sign);


        /**
         * Takes the same fields as addInvoiceTemplet plus InvoiceTemplet, which comes just before
         * the sign.
         */
        Flowable<EditBean> editInvoiceTemplet(String userCode,
                                              String Timespan,
                                              String BodyID,
                                              String InvoiceName,
                                              String CompanyName,
                                              String CompanyCode,
                                              String CompanyOpenBank,
                                              String CompanyOpenAccount,
                                              String CompanyAddress,
                                              String CompanyPhone,
                                              String AddrNation,
                                              String AddrProvince,
                                              String AddrCity,
                                              String AddrDistrict,
                                              String InvoiceAddr,
                                              String InvoicePost, String InvoiceTemplet, String sign);
        Flowable<TicketModelDetailBean> getInvoiceTempletDetail(String userCode, String timespan,
                                                                String bodyID, String InvoiceModID, String sign);

        /**
         * Its result is delivered to View.onApplay.
         */
        Flowable<ApplayBean> applyOpenInvoice(String userCode, String sysReference, String timespan,
                                      String bodyID, String SupplierCode, String sign);

        /**
         * pageSize comes before startPage. TicketSeleActivity passes "20" followed by its current
         * page.
         */
        Flowable<DirectInfoBean> getDirectMerchantInfo(String userCode, String bodyId, String timespan, String merchantInfo, String pageSize, String startPage, String sign);

       Flowable<TicketDetailBean> getInvoiceInfoDetail(String userCode, String bodyID,
                                                       String timespan, String invoiceNo, String sign);

    }

    /**
     * One callback per request. Each receives the response bean as parsed, success or not, so
     * implementations must check its status themselves. Failed requests never reach these
     * callbacks; the presenter shows them as a toast.
     */
    interface View extends BaseView {
        void onGetInvoiceTemplet(TickModelBean bean);
        void onGetInvoiceInfo(TicketListBean bean);
        void onAddInvoiceTemplet(AddTickBean bean);
        void onEditInvoiceTemplet(EditBean bean);
        void onGetInvoiceTempletDetail(TicketModelDetailBean bean);
        void onApplay(ApplayBean bean);
        void onGetDirectMerchantInfo(DirectInfoBean bean);
        void onGetInvoiceInfoDetail(TicketDetailBean bean);

    }

    /**
     * Mirrors the Model methods with void returns; results arrive through the View callbacks.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getInvoiceTemplet(String userCode, String timespan,
                                       String invoiceName, String bodyID, String invoiceStatus,
                                               String  startPage, String sign);
        public abstract void getInvoiceInfo(String userCode,
                                            String bodyID,
                                            String timespan,
                                            String invoiceNo,
                                            String invoiceType,
                                            String startTime,
                                            String endtime,
                                            String startPage,
                                            String sign);

        public abstract void addInvoiceTemplet(String userCode,
                                               String Timespan,
                                               String BodyID,
                                               String InvoiceName,
                                               String CompanyName,
                                               String CompanyCode,
                                               String CompanyOpenBank,
                                               String CompanyOpenAccount,
                                               String CompanyAddress,
                                               String CompanyPhone,
                                               String AddrNation,
                                               String AddrProvince,
                                               String AddrCity,
                                               String AddrDistrict,
                                               String InvoiceAddr,
                                               String InvoicePost,
                                               String sign);

        public abstract void editInvoiceTemplet(String userCode,
                                               String Timespan,
                                               String BodyID,
                                               String InvoiceName,
                                               String CompanyName,
                                               String CompanyCode,
                                               String CompanyOpenBank,
                                               String CompanyOpenAccount,
                                               String CompanyAddress,
                                               String CompanyPhone,
                                               String AddrNation,
                                               String AddrProvince,
                                               String AddrCity,
                                               String AddrDistrict,
                                               String InvoiceAddr,
                                               String InvoicePost, String InvoiceTemplet, String sign);
        public abstract void getInvoiceTempletDetail(String userCode, String timespan,
                                                     String bodyID, String InvoiceModID, String sign);

        public abstract void applyOpenInvoice(String userCode, String sysReference, String timespan,
                                      String bodyID, String supplierCode, String sign);

        public abstract void getDirectMerchantInfo(String userCode, String bodyId, String timespan, String merchantInfo, String pageSize, String startPage, String sign);
        public abstract void getInvoiceInfoDetail(String userCode, String bodyID, String timespan, String invoiceNo, String sign);

    }


}
