/*
 * Serves as the tickets screens' data layer: each method forwards its string arguments unchanged
 * to the matching call on Api.getDefault() and returns that Flowable with RxSchedulers.io_main()
 * composed on. The class holds no state and does no signing or checking. The sign argument must
 * therefore already be computed by the caller over the very values passed alongside it.
 */
package com.dravivan.merchant.tickets;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.tickets.bean.AddTickBean;
import com.dravivan.merchant.tickets.bean.ApplayBean;
import com.dravivan.merchant.tickets.bean.DirectInfoBean;
import com.dravivan.merchant.tickets.bean.EditBean;
import com.dravivan.merchant.tickets.bean.TickModelBean;
import com.dravivan.merchant.tickets.bean.TicketDetailBean;
import com.dravivan.merchant.tickets.bean.TicketListBean;
import com.dravivan.merchant.tickets.bean.TicketModelDetailBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * The callers pass their values in the order of the ApiService fields, so each method hands
 * them on in the same order; the parameter names here are those fields.
 */
public class TicketsModel implements TicketsContract.Model {

    @Override
    public Flowable<TickModelBean> getInvoiceTemplet(String UserCode, String BodyID, String Timespan, String StartPage,
                                                     String PageSize, String MerchantInfo, String sign) {
        // StartPage and PageSize travel as strings, so the caller formats the numbers;
        // TicketModelFragment passes String.valueOf(currentPage) and "10", the same values it
        // signed.
        return Api.getDefault().getInvoiceTemplet(UserCode, BodyID, Timespan, StartPage, PageSize, MerchantInfo, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<TicketListBean> getInvoiceInfo(String UserCode, String BodyID, String Timespan, String MerchantInfo,
                                                   String OpenStatus, String AuditStatus, String Year, String Month,
                                                   String sign) {
        // Because every parameter is a String, swapping two of them still compiles; the order must
        // match the Api method position by position, here OpenStatus, AuditStatus, Year, then
        // Month.
        return Api.getDefault().getInvoiceInfo(UserCode, BodyID, Timespan, MerchantInfo, OpenStatus, AuditStatus, Year, Month, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddTickBean> addInvoiceTemplet(String UserCode, String BodyID, String Timespan, String MerchantID,
                                                   String InvoiceType, String InvoiceName, String TaxNumber,
                                                   String RegisterAddress, String RegisterTelephone, String OpenAccountBank,
                                                   String BankAccount, String AddresseeName, String MobileTelphone,
                                                   String Address, String Email, String Remark, String sign) {
        // Takes MerchantID but no template ID, since the template is being created; the new
        // template's ID comes back in AddTickBean.DataBean.
        return Api.getDefault().addInvoiceTemplet(UserCode, BodyID, Timespan, MerchantID, InvoiceType, InvoiceName, TaxNumber,
                RegisterAddress, RegisterTelephone, OpenAccountBank, BankAccount, AddresseeName, MobileTelphone, Address,
                Email, Remark, sign).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<EditBean> editInvoiceTemplet(String UserCode, String BodyID, String Timespan, String InvoiceTempletID,
                                                 String MerchantID, String InvoiceType, String InvoiceName, String TaxNumber,
                                                 String RegisterAddress, String RegisterTelephone, String OpenAccountBank,
                                                 String BankAccount, String AddresseeName, String MobileTelphone,
                                                 String Address, String Email, String Remark, String sign) {
        // Same fields as addInvoiceTemplet with InvoiceTempletID inserted after Timespan to pick
        // the template to change; the reply EditBean carries only status and msg.
        return Api.getDefault().editInvoiceTemplet(UserCode, BodyID, Timespan, InvoiceTempletID, MerchantID, InvoiceType,
                InvoiceName, TaxNumber, RegisterAddress, RegisterTelephone, OpenAccountBank, BankAccount, AddresseeName,
                MobileTelphone, Address, Email, Remark, sign).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<TicketModelDetailBean> getInvoiceTempletDetail(String UserCode, String BodyID, String Timespan,
                                                                   String InvoiceTempletID, String sign) {
        // Looks up a single template by InvoiceTempletID, the value each row of the template list
        // carries.
        return Api.getDefault().getInvoiceTempletDetail(UserCode, BodyID, Timespan, InvoiceTempletID, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ApplayBean> applyOpenInvoice(String UserCode, String BodyID, String Timespan, String InvoiceTempletID,
                                                 String YearAndMonth, String sign) {
        // YearAndMonth is one combined string here, unlike the separate Year and Month filters of
        // getInvoiceInfo.
        return Api.getDefault().applyOpenInvoice(UserCode, BodyID, Timespan, InvoiceTempletID, YearAndMonth, sign)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<DirectInfoBean> getDirectMerchantInfo(String userCode, String bodyID, String timespan, String merchantInfo,
                                                          String pageSize, String startPage, String signStr) {
        // Parameters here are lower-camel and pageSize comes before startPage, the reverse of
        // getInvoiceTemplet, so a caller copying that call must swap the two.
        return Api.getDefault().getDirectMerchantInfo(userCode, bodyID, timespan, merchantInfo, pageSize, startPage, signStr)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<TicketDetailBean> getInvoiceInfoDetail(String UserCode, String BodyID, String Timespan,
                                                           String InvoiceInfoID, String sign) {
        // Looks up one issued invoice by InvoiceInfoID, as opposed to getInvoiceTempletDetail,
        // which takes a template ID.
        return Api.getDefault().getInvoiceInfoDetail(UserCode, BodyID, Timespan, InvoiceInfoID, sign)
                .compose(RxSchedulers.io_main());
    }
}
