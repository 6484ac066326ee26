/*
 * Sends the second and third steps of adding a merchant, and loads a stored merchant's details.
 * Each step forwards every field unchanged to the model, subscribes immediately and passes the
 * returned AddMerchantBean to its own view callback. Failures show the error message as a toast.
 * The steps are linked only by the MerchantID the caller passes each time. Nothing here makes the
 * second step finish before the third starts.
 */
package com.dravivan.merchant.persenter;

import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.contract.AddMerchantContract;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import org.wordpress.android.util.ToastUtils;

/**
 * Adds a merchant in steps. The second step sends business licence and legal person fields. The
 * third sends settlement account fields. getMerchantInfo loads a MerchantDetailBean for a
 * merchantID.
 */
public class AddMerchantPresenter extends AddMerchantContract.Presenter {
    @Override
    public void addMerchantSecond(String bodyID, String userCode, String timespan, String MerchantID,
                                  String BusinessLicenseNumber, String BusinessLicenseBeginDay, String BusinessLicenseEndDay,
                                  String LegalCerType, String LegalName, String LegalCerNumber,
                                  String LegalCerBeginDay, String LegalCerEndDay, String signStr) {
        // Thirteen Strings are forwarded in declaration order to mModel.addMerchantScond. The
        // begin and end days for the licence and for the legal person's certificate go through as
        // text, with no date format or ordering check.
        mModel.addMerchantScond(bodyID, userCode, timespan, MerchantID, BusinessLicenseNumber,
                BusinessLicenseBeginDay, BusinessLicenseEndDay, LegalCerType, LegalName, LegalCerNumber, LegalCerBeginDay, LegalCerEndDay, signStr)
                .subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddMerchantBean addMerchantBean) {
                        // Both steps return AddMerchantBean, so the view learns which step
                        // succeeded only from whether onAddMerchantSecond or onAddMerchantThird is
                        // called.
                        mView.onAddMerchantSecond(addMerchantBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    /**
     * SettlePersonalCerType sits before SettlePersonalCerID and the two certificate days, matching
     * the model call's order. A field added to this step has to go in at the same position in both
     * the signature and the forwarded call, or every later value shifts by one.
     */
    @Override
    public void addMerchantThird(String bodyID, String userCode, String timespan, String MerchantID,
                                 String AccountType, String AccountNumber, String AccountName,
                                 String BankID, String BranchBankID, String SettlePersonalContactNumber,
                                 String SettlePersonalCerType,String SettlePersonalCerID, String SettlePersonalCerBeginDay,
                                 String SettlePersonalCerEndDay, String signStr) {
        // The fifteen String arguments are forwarded in declaration order.
        mModel.addMerchantThird(bodyID, userCode, timespan, MerchantID, AccountType, AccountNumber, AccountName,
                BankID, BranchBankID, SettlePersonalContactNumber, SettlePersonalCerType,SettlePersonalCerID, SettlePersonalCerBeginDay, SettlePersonalCerEndDay,
                signStr).subscribe(new RxSubscriber<AddMerchantBean>(mContext, true) {
            @Override
            protected void _onNext(AddMerchantBean addMerchantBean) {
                mView.onAddMerchantThird(addMerchantBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    @Override
    public void getMerchantInfo(String bodyID, String userCode, String timespan, String merchantID, String signStr) {
        // A separate request from the steps, so the view gets the MerchantDetailBean through
        // onGetMerchantInfo whether or not any step has run.
        mModel.getMerchantInfo(bodyID, userCode, timespan, merchantID, signStr)
                .subscribe(new RxSubscriber<MerchantDetailBean>(mContext, true) {
                    @Override
                    protected void _onNext(MerchantDetailBean merchantDetailBean) {
                        mView.onGetMerchantInfo(merchantDetailBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }
}
