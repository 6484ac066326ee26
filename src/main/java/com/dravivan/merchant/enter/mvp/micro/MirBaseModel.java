package com.dravivan.merchant.enter.mvp.micro;

import com.dravivan.merchant.api.Api;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.MirMerchantBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.xusangbo.basemoudle.baserx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Model backed by Api.getDefault(). Every method forwards its arguments to a single Api call in
 * the same order and applies RxSchedulers.io_main(). Nothing is checked or defaulted here, so null
 * or empty values reach the request as they are.
 */
public class MirBaseModel implements MirBaseContract.Model {

    @Override
    public Flowable<AreaBean> getProvince(String url, String token, String fatherid, String flag, String deviceToken) {
        // getProvince, getCity and getDistrict all call getArea with identical arguments. The
        // level is set only by the fatherid and flag the caller supplies, so edit the three
        // together.
        return Api.getDefault()
                .getArea(url, token, fatherid, flag, deviceToken)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getCity(String url, String token, String fatherid, String flag, String deviceToken) {
        return Api.getDefault()
                .getArea(url, token, fatherid, flag, deviceToken)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getDistrict(String url, String token, String fatherid, String flag, String deviceToken) {
        return Api.getDefault()
                .getArea(url, token, fatherid, flag, deviceToken)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankServerBean> getCenterBank(String url, String token, String key, String verifyString, String deviceToken) {
        // getCenterBank, getBank and getBranchBank all go to getBankService with the same five
        // arguments; key and verifyString select what the server returns.
        return Api.getDefault()
                .getBankService(url, token, key, verifyString, deviceToken)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankServerBean> getBank(String url, String token, String key, String verifyString, String deviceToken) {
        return Api.getDefault()
                .getBankService(url, token, key, verifyString, deviceToken)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankServerBean> getBankService4Province(String url, String token, String key, String verifyString, String deviceToken) {
        return Api.getDefault()
                .getBankService4Province(url, token, key, verifyString, deviceToken)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankServerBean> getBankService4City(String url, String token, String province, String key, String verifyString, String deviceToken) {
        // Unlike the province variant, this takes province between token and key, and uses its own
        // Api call.
        return Api.getDefault()
                .getBankService4City(url, token, province, key, verifyString, deviceToken)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankServerBean> getBranchBank(String url, String token, String key, String verifyString, String deviceToken) {
        return Api.getDefault()
                .getBankService(url, token, key, verifyString, deviceToken)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addMirFirst(String url, String token, String agentid, String organizationid, String curOperator, String address, String area, String bankcode, String cnapscode, String city, String county, String corporation, String corporationidcardno, String corporationtel
            , String finaccount, String finname, String mcctypeid, String merchaddr, String merchantepname, String merchantname, String mobileno, String openingbank, String province, String tradefromid, String verifyString, String deviceToken, String wxappids) {
        // This forwards 27 arguments. verifyString, deviceToken and wxappids are the last three,
        // after tradefromid.
        return Api.getDefault()
                .addMirFirst(url, token, agentid, organizationid, curOperator, address, area, bankcode, cnapscode, city, county, corporation, corporationidcardno, corporationtel, finaccount
                        , finname, mcctypeid, merchaddr, merchantepname, merchantname, mobileno, openingbank, province, tradefromid, verifyString, deviceToken, wxappids)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<MirMerchantBean> getMirMerchantInfo(String url, String token, String agentid, String verifyString, String deviceToken) {
        // Forwards to Api.getMircoMerchantInfo, whose name differs from this method's, so search
        // both when tracing this request.
        return Api.getDefault()
                .getMircoMerchantInfo(url, token, agentid, verifyString, deviceToken)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankBean> getBankList(String url, String token, String agentid, String organizationid, String deviceToken) {
        return Api.getDefault()
                .getBankList(url, token, agentid, organizationid, deviceToken)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BankBean> getBankList(String url, String token, String agentid, String organizationid, String queryType, String deviceToken) {
        // The queryType overload calls getBankListChannle, a separate Api method, rather than
        // getBankList with an extra field.
        return Api.getDefault()
                .getBankListChannle(url, token, agentid, organizationid, queryType, deviceToken)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddMerchantBean> addMirSecond(String verifyString, String url, String token, String remark, String wxappids, String creditname, String creditcardno, String curOperator, String debitname, String debitcardno, String agentid, String channelcodes, String organizationid, String tradefromid) {
        // This forwards 14 arguments with verifyString first and wxappids fifth, an order unlike
        // addMirFirst and addMirThird.
        return Api.getDefault()
                .addMirSecond(verifyString, url, token, remark, wxappids, creditname, creditcardno, curOperator, debitname, debitcardno, agentid, channelcodes, organizationid, tradefromid)
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Flowable<AddMerchantBean> addMirThird(String url, String token, String address, String area, String bankcode, String cnapscode, String city, String county, String corporation, String corporationidcardno, String corporationtel, String finaccount, String finname, String mcctypeid, String merchaddr, String merchantepname, String merchantname, String mobileno, String openingbank, String province, String tradefromid, String verifyString, String deviceToken, String wxappids, String creditname) {
        // This forwards 25 arguments. Compared with addMirFirst it has no agentid, organizationid
        // or curOperator, and it appends creditname after wxappids.
        return Api.getDefault()
                .addMirThird(url, token, address, area, bankcode, cnapscode, city, county, corporation, corporationidcardno, corporationtel, finaccount, finname, mcctypeid, merchaddr, merchantepname, merchantname, mobileno
                        , openingbank, province, tradefromid, verifyString, deviceToken, wxappids, creditname)
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Flowable<UploadPicBean> upLoadPic(String uv, String deviceToken, String file, String lastUpdated, String status, String merchantid, String path, String cityType) {
        // There is no url or token here; uv and deviceToken lead, and file is passed as a String.
        return Api.getDefault()
                .upLoadPic(uv, deviceToken, file, lastUpdated, status, merchantid, path, cityType)
                .compose(RxSchedulers.io_main());
    }



    @Override
    public Flowable<ChannelTypeBean> getChannelType(String key, String verify, String deviceToken, String organizationId, String token, String type, String pageNum, String pageSize) {
        return Api.getDefault()
                .getChannelType(key, verify, deviceToken, organizationId, token, type, pageNum, pageSize)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<DeleteBean> deleteAptitude(String verifyString, String curOperator, String url, String deviceToken, String id, String token) {
        // token comes last, after id, unlike most requests in this class.
        return Api.getDefault()
                .deleteAptitude(verifyString, curOperator, url, deviceToken, id, token)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getProvinceChannel(String verify, String deviceToken, String fatherId, String method, String pageNum, String pageSize) {
        // The province, city and district channel variants all call getAreaChannel with identical
        // arguments; fatherId and method decide the level.
        return Api.getDefault()
                .getAreaChannel(verify, deviceToken, fatherId, method, pageNum, pageSize)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getCityChannel(String verify, String deviceToken, String fatherId, String method, String pageNum, String pageSize) {
        return Api.getDefault()
                .getAreaChannel(verify, deviceToken, fatherId, method, pageNum, pageSize)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AreaBean> getDistrictChannel(String verify, String deviceToken, String fatherId, String method, String pageNum, String pageSize) {
        return Api.getDefault()
                .getAreaChannel(verify, deviceToken, fatherId, method, pageNum, pageSize)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ChannelAndRateBean> getAgentChannel(String key, String verify, String deviceToken, String type, String pageNum, String pageSize) {
        return Api.getDefault()
                .getAgentChannel(key, verify, deviceToken, type, pageNum, pageSize)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<RateTempDetailBean> getRateTempDetail(String verifyString, String curOperator, String url, String deviceToken, String id) {
        // id is the last argument and curOperator the second.
        return Api.getDefault()
                .getRateTempDetail(verifyString, curOperator, url, deviceToken, id)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ChannelBean> getNotJoinBankActivity(String verifyString, String curOperator, String url, String deviceToken, String cardNo, String merchantName, String accurate) {
        // accurate is the final argument here.
        return Api.getDefault()
                .getNotJoinBankActivity(verifyString, curOperator, url, deviceToken, cardNo, merchantName, accurate)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<ChannelBean> getJoinBankActivity(String verifyString, String curOperator, String url, String deviceToken, String cardNo, String merchantName, String activityId, String accurate) {
        // activityId sits between merchantName and accurate, so this has one more argument than
        // getNotJoinBankActivity.
        return Api.getDefault()
                .getJoinBankActivity(verifyString, curOperator, url, deviceToken, cardNo, merchantName, activityId, accurate)
                .compose(RxSchedulers.io_main());
    }
}
