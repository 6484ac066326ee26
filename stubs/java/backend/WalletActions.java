/*
 * Part of the stand-in for the app's backend server: bank activities, rankings, profit, withdrawals and bills (jobs F1-F8).
 *
 * Tables (seeded from stubs/data/wallet.json):
 *  - bank_channel_categories, bank_channels (ChannelCategoryID), bank_activities (ChannelID): the bank
 *    activities a merchant can enrol in; bank_activity_fields: the form an activity asks when the
 *    merchant enrols with its card (FieldType "1" text, "2" choice of FieldValues split by "|", "3" photo).
 *  - bank_activity_signs: one enrolment per MerchantID + BankActivityID: OperType ("1" with card and the
 *    form's RepDataInfos, "0" without: AccountName, Phone), EnterStatus ("0" failed with EnterFailReason,
 *    "1" enrolled). bank_pics: the uploaded photos (ImgBase64), served under /walletimg/ as tax_pics are.
 *  - trade_orders and fq_orders (instalments): the trades of an agent's merchants (AgentID, MerchantID,
 *    StoreName, TerminalSN, TradeType, OrderMoney, Fee, OrderStatus). Dates are relative to the day the
 *    server starts: DaysAgo and Time make TradeTime (0 = today, listed by the today queries; earlier days
 *    by the history queries). RelationOrders names the related OrderIDs (a void and its trade); an AuthCode
 *    gives the order an authorisation QR (/authqr/). The rankings add up the successful trades that are
 *    not voids.
 *  - wallets: the profit wallet of a body (BodyID, WalletID, Balance, limits, fee, tax point, settlement
 *    card, IsShowProfit, TaxSignStatus "未签约"/"已签约"). A withdrawal asks the agent's pay password
 *    (agents.PayPassword, set by ChangePayPassword): without one the preview answers "03"; without tax
 *    signing the confirmation answers "02"; otherwise it lowers the balance and adds a remit_orders row.
 *  - day_settles: the profit a body earned on a trade (ProfitID, OrderID, Money, DaysAgo/Time).
 *  - tax_pic_types (Key = name, Value = ImgType, a picture type code the photo lists name) and tax_pics
 *    (BodyID, ImgType, ImgBase64): the tax signing photos, answered by GetTaxPic as Key = ImgType, Value =
 *    its URL; CommitTax signs once one is uploaded.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.CoreActions.pick;
import static backend.StubServer.fail;
import static backend.StubServer.ok;
import static backend.Store.str;

class WalletActions {

    private static final String HOST = TerminalActions.HOST;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String SIGNED = "已签约";

    private Store db;

    void register(StubServer s) {
        db = s.store;
        dateRows("trade_orders", "TradeTime");
        dateRows("fq_orders", "TradeTime");
        dateRows("remit_orders", "CreateTime");
        dateRows("day_settles", "CreateTime");
        s.file("/walletimg/*", ex -> {
            String id = fileId(ex.getRequestURI().getPath());
            Map<String, Object> pic = db.first("bank_pics", "PicID", id);
            pic = pic == null ? db.first("tax_pics", "PicID", id) : pic;
            return pic == null ? new byte[0] : Base64.getMimeDecoder().decode(str(pic, "ImgBase64"));
        });
        s.file("/authqr/*", ex -> {
            Map<String, Object> order = db.first("trade_orders", "OrderID", fileId(ex.getRequestURI().getPath()));
            return order == null ? new byte[0] : TerminalActions.qrPng(str(order, "AuthCode"));
        });
        registerBankActivities(s);
        registerRanks(s);
        registerWallet(s);
        registerBills(s);
    }

    // F1 bank activities

    private void registerBankActivities(StubServer s) {
        s.action("GetBankActivityChannelCategoryInfo", f -> ok(db.table("bank_channel_categories").stream()
                .map(r -> pick(r, "ChannelCategoryID", "ChannelCategoryName")).collect(Collectors.toList())));
        s.action("GetBankActivityChannelInfo", f -> ok(db.find("bank_channels", r -> same(r, "ChannelCategoryID", f))
                .stream().map(r -> pick(r, "ChannelID", "ChannelName", "ChannelAlias")).collect(Collectors.toList())));
        s.action("GetBankActivityInfo", f -> {
            String keyword = f.getOrDefault("Keyword", "").trim();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("BankActivityInfos", db.find("bank_activities", r -> same(r, "ChannelID", f)
                    && str(r, "ActivityName").contains(keyword))
                    .stream().map(r -> pick(r, "BankActivityID", "ActivityName")).collect(Collectors.toList()));
            return ok(data);
        });
        s.action("GetMerchantInfo4BankActivity", f -> {
            if (db.first("bank_activities", "BankActivityID", f.get("BankActivityID")) == null) {
                return fail("银行活动不存在");
            }
            String keyword = f.getOrDefault("MerchantInfo", "").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : db.find("merchants", m -> owned(m, f) && "4".equals(str(m, "MerchantStatus"))
                    && (str(m, "MerchantName").contains(keyword) || str(m, "MerchantCode").contains(keyword)))) {
                Map<String, Object> row = pick(m, "MerchantID", "MerchantName", "MerchantCode");
                Map<String, Object> sign = sign(str(m, "MerchantID"), f.get("BankActivityID"));
                row.put("IsEnter", sign == null ? "0" : "1");
                row.put("IsEnterChn", sign == null ? "未报名" : "已报名");
                row.put("EnterStatus", str(sign, "EnterStatus"));
                row.put("EnterStatusChn", enterName(sign));
                rows.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("MerchantInfos", Store.page(rows, f.get("StartPage"), f.get("PageSize"), 20));
            return ok(data);
        });
        s.action("GetMerSignInfo", f -> {
            Map<String, Object> m = db.first("merchants", "MerchantID", f.get("MerchantID"));
            if (m == null || !owned(m, f)) {
                return fail("商户不存在");
            }
            Map<String, Object> sign = sign(f.get("MerchantID"), f.get("BankActivityID"));
            Map<String, Object> data = pick(m, "MerchantID");
            String bank = str(db.first("banks", "BankID", str(m, "BankID")), "BankName");
            String branch = str(db.first("branch_banks", "BankBranchID", str(m, "BranchBankID")), "BankBranchName");
            data.put("BankName", bank.isEmpty() ? str(m, "BankName") : bank);
            data.put("BankBranchName", branch.isEmpty() ? str(m, "BranchBankName") : branch);
            data.put("BankCardNum", str(m, "AccountNumber"));
            data.put("SettleName", str(m, "AccountName"));
            data.put("EnterStatus", str(sign, "EnterStatus"));
            data.put("EnterStatusChn", enterName(sign));
            data.put("EnterFailReason", str(sign, "EnterFailReason"));
            Map<String, String> filled = filledFields(sign);
            List<Map<String, Object>> fields = new ArrayList<>();
            for (Map<String, Object> field : db.find("bank_activity_fields", r -> same(r, "BankActivityID", f))) {
                Map<String, Object> row = pick(field, "FieldID", "FieldName", "FieldType", "FieldValues");
                row.put("FieldValue", filled.getOrDefault(str(field, "FieldID"), ""));
                fields.add(row);
            }
            data.put("RepDataList", fields);
            return ok(data);
        });
        s.action("BankActivityUploadPic", f -> {
            String refusal = signable(f);
            if (refusal != null) {
                return fail(refusal);
            }
            String img = f.getOrDefault("ImgBase64", "").trim();
            if (!isImage(img)) {
                return fail("图片内容为空");
            }
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("PicID", db.newId());
            pic.put("MerchantID", f.get("MerchantID"));
            pic.put("BankActivityID", f.get("BankActivityID"));
            pic.put("ImgBase64", img);
            db.insert("bank_pics", pic);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ImgUrl", HOST + "/walletimg/" + str(pic, "PicID") + ".jpg");
            return message(ok(data), "上传成功");
        });
        s.action("SignBankActivity", f -> {
            String refusal = signable(f);
            if (refusal != null) {
                return fail(refusal);
            }
            Map<String, Object> sign = sign(f.get("MerchantID"), f.get("BankActivityID"));
            if (sign != null && "1".equals(str(sign, "EnterStatus"))) {
                return fail("该商户已报名此活动");
            }
            String type = f.getOrDefault("OperType", "");
            if ("0".equals(type)) {
                if (f.getOrDefault("AccountName", "").trim().isEmpty()) {
                    return fail("请输入开户名");
                }
                if (!f.getOrDefault("Phone", "").trim().matches("1[0-9]{10}")) {
                    return fail("电话号码格式不正确");
                }
            } else if ("1".equals(type)) {
                refusal = formRefusal(f);
                if (refusal != null) {
                    return fail(refusal);
                }
            } else {
                return fail("报名方式不正确");
            }
            if (sign == null) {
                sign = db.insert("bank_activity_signs", new LinkedHashMap<>());
            }
            sign.put("MerchantID", f.get("MerchantID"));
            sign.put("BankActivityID", f.get("BankActivityID"));
            sign.put("OperType", type);
            sign.put("AccountName", "0".equals(type) ? f.get("AccountName").trim() : "");
            sign.put("Phone", "0".equals(type) ? f.get("Phone").trim() : "");
            sign.put("RepDataInfos", "1".equals(type) ? f.get("RepDataInfos") : "");
            sign.put("EnterStatus", "1");
            sign.put("EnterFailReason", "");
            sign.put("SignTime", now());
            return message(ok(null), "报名成功");
        });
    }

    private Map<String, Object> sign(String merchantId, String activityId) {
        return db.table("bank_activity_signs").stream().filter(r -> str(r, "MerchantID").equals(merchantId)
                && str(r, "BankActivityID").equals(activityId)).findFirst().orElse(null);
    }

    private static String enterName(Map<String, Object> sign) {
        if (sign == null) {
            return "";
        }
        return "1".equals(str(sign, "EnterStatus")) ? "报名成功" : "0".equals(str(sign, "EnterStatus")) ? "报名失败" : "审核中";
    }

    private String signable(Map<String, String> f) {
        Map<String, Object> m = db.first("merchants", "MerchantID", f.get("MerchantID"));
        if (m == null || !owned(m, f)) {
            return "商户不存在";
        }
        return db.first("bank_activities", "BankActivityID", f.get("BankActivityID")) == null ? "银行活动不存在" : null;
    }

    /** The form's values as posted: [{"fieldId","fieldName","fieldValues"}]. */
    private static List<Map<String, String>> form(String json) {
        try {
            List<Map<String, String>> list = new Gson().fromJson(json, new TypeToken<List<Map<String, String>>>() { }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private String formRefusal(Map<String, String> f) {
        List<Map<String, String>> posted = form(f.getOrDefault("RepDataInfos", ""));
        if (posted == null) {
            return "报名资料格式不正确";
        }
        Map<String, String> values = posted.stream().collect(Collectors.toMap(
                v -> String.valueOf(v.get("fieldId")), v -> String.valueOf(v.get("fieldValues")), (a, b) -> b));
        for (Map<String, Object> field : db.find("bank_activity_fields", r -> same(r, "BankActivityID", f))) {
            String value = values.getOrDefault(str(field, "FieldID"), "").trim();
            String type = str(field, "FieldType");
            if (value.isEmpty() || "null".equals(value)) {
                return ("3".equals(type) ? "请上传" : "2".equals(type) ? "请选择" : "请输入") + str(field, "FieldName");
            }
            if ("2".equals(type) && !List.of(str(field, "FieldValues").split("\\|")).contains(value)) {
                return "请选择" + str(field, "FieldName");
            }
        }
        return null;
    }

    private static Map<String, String> filledFields(Map<String, Object> sign) {
        Map<String, String> filled = new LinkedHashMap<>();
        List<Map<String, String>> posted = sign == null ? null : form(str(sign, "RepDataInfos"));
        if (posted != null) {
            posted.forEach(v -> filled.put(String.valueOf(v.get("fieldId")), String.valueOf(v.get("fieldValues"))));
        }
        return filled;
    }

    // F2 rankings

    private void registerRanks(StubServer s) {
        s.action("GetMerchantTradeRank", f -> rank(f, "MerchantID", o -> pick(merchant(o), "MerchantCode", "MerchantName")));
        s.action("GetTerTradeRank", f -> rank(f, "TerminalSN", o -> {
            Map<String, Object> row = pick(merchant(o), "MerchantCode", "MerchantName");
            row.put("TerminalSN", str(o, "TerminalSN"));
            return row;
        }));
    }

    private Map<String, Object> rank(Map<String, String> f, String key, Function<Map<String, Object>, Map<String, Object>> head) {
        LocalDate today = LocalDate.now();
        String way = f.getOrDefault("QueryWay", "");
        String begin;
        String end = today.minusDays(1).toString();
        if ("1".equals(way)) {
            begin = end;
        } else if ("2".equals(way)) {
            begin = today.minusDays(7).toString();
        } else if ("3".equals(way)) {
            begin = today.minusDays(30).toString();
        } else {
            begin = f.getOrDefault("BeginDate", "");
            end = f.getOrDefault("EndDate", "");
            if (begin.isEmpty() || end.isEmpty() || begin.compareTo(end) > 0) {
                return fail("请选择正确的查询时间");
            }
        }
        String from = begin;
        String to = end;
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> o : db.find("trade_orders", o -> visible(o, f) && "交易成功".equals(str(o, "OrderStatus"))
                && !str(o, "TradeType").contains("撤销") && inDates(o, "TradeTime", from, to))) {
            Map<String, Object> row = rows.computeIfAbsent(str(o, key), k -> {
                Map<String, Object> r = head.apply(o);
                r.put("SumCount", 0);
                r.put("SumMoney", BigDecimal.ZERO);
                return r;
            });
            row.put("SumCount", (Integer) row.get("SumCount") + 1);
            row.put("SumMoney", ((BigDecimal) row.get("SumMoney")).add(money(str(o, "OrderMoney"))));
        }
        Comparator<Map<String, Object>> order = "2".equals(f.get("SortType"))
                ? Comparator.comparing(r -> (Integer) r.get("SumCount"))
                : Comparator.comparing(r -> (BigDecimal) r.get("SumMoney"));
        if (!"1".equals(f.get("SortWay"))) {
            order = order.reversed();
        }
        List<Map<String, Object>> sorted = rows.values().stream().sorted(order).collect(Collectors.toList());
        for (Map<String, Object> r : sorted) {
            r.put("SumCount", String.valueOf(r.get("SumCount")));
            r.put("SumMoney", text((BigDecimal) r.get("SumMoney")));
        }
        return ok(Store.page(sorted, f.get("StartPage"), f.get("PageSize"), 10));
    }

    // F3-F6 profit wallet, withdrawals, tax signing

    private void registerWallet(StubServer s) {
        s.action("GetProfitWalletInfo", f -> {
            Map<String, Object> w = db.first("wallets", "BodyID", f.get("BodyID"));
            if (w == null) {
                return fail("钱包不存在");
            }
            return ok(pick(w, "WalletID", "TxSingleMinMoney", "TxSingleMaxMoney", "Balance", "AvailableBalance",
                    "TxSingleServiceFee", "TxTaxPoint", "Name", "IdCardNum", "Mobile", "BankCardNum", "IsShowProfit"));
        });
        // Wallet.ashx posts WalletID; the activity module's Activity.ashx posts WalletBodyID (and no pay password)
        s.action("WithdrawPage", f -> {
            Map<String, Object> w = wallet(f);
            if (w == null) {
                return fail("钱包不存在");
            }
            Map<String, Object> data = pick(w, "BankName", "Balance");
            data.put("BankCardNumber", str(w, "BankCardNum"));
            data.put("MinMoney", str(w, "TxSingleMinMoney"));
            data.put("MaxMoney", str(w, "TxSingleMaxMoney"));
            return ok(data);
        });
        s.action("WithdrawPreview", f -> {
            Map<String, Object> w = wallet(f);
            if (w == null) {
                return fail("钱包不存在");
            }
            Map<String, Object> agent = db.first("agents", "BodyID", f.get("BodyID"));
            if (f.containsKey("WalletID") && str(agent, "PayPassword").isEmpty()) {
                Map<String, Object> answer = fail("您还未设置支付密码，请先设置支付密码");
                answer.put("status", "03");
                return answer;
            }
            String refusal = amountRefusal(w, f.get("Money"));
            if (refusal != null) {
                return fail(refusal);
            }
            BigDecimal m = money(f.get("Money"));
            String pop = String.format("提现金额：%s元\n手续费：%s元\n税费：%s元\n实际到账：%s元", text(m), text(fee(w)),
                    text(tax(w, m)), text(m.subtract(fee(w)).subtract(tax(w, m))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Popstring", pop);
            data.put("PopString", pop);
            return ok(data);
        });
        s.action("ConfirmWithdraw", f -> {
            Map<String, Object> w = wallet(f);
            if (w == null) {
                return fail("钱包不存在");
            }
            if (f.containsKey("WalletID")) {
                Map<String, Object> agent = db.first("agents", "BodyID", f.get("BodyID"));
                if (str(agent, "PayPassword").isEmpty()) {
                    return fail("您还未设置支付密码，请先设置支付密码");
                }
                if (!str(agent, "PayPassword").equals(f.get("PayPassword"))) {
                    return fail("支付密码错误");
                }
            }
            if (!SIGNED.equals(str(w, "TaxSignStatus"))) {
                Map<String, Object> answer = fail("您还未完成税务签约，请先上传资质并签约");
                answer.put("status", "02");
                return answer;
            }
            String refusal = amountRefusal(w, f.get("Money"));
            if (refusal != null) {
                return fail(refusal);
            }
            BigDecimal m = money(f.get("Money"));
            w.put("Balance", text(money(str(w, "Balance")).subtract(m)));
            w.put("AvailableBalance", text(money(str(w, "AvailableBalance")).subtract(m)));
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("WalletID", str(w, "WalletID"));
            order.put("OrderNumber", "TX" + db.newId());
            order.put("OrderMoney", text(m));
            order.put("ToAccountMoney", text(m.subtract(fee(w)).subtract(tax(w, m))));
            order.put("OrderStatus", "处理中");
            order.put("BankCardNumber", str(w, "BankCardNum"));
            order.put("ChannelRespMsg", "");
            order.put("CreateTime", now());
            db.insert("remit_orders", order);
            return message(ok(null), "提现申请已提交，请等待到账");
        });
        s.action("ChangeSettleInfo", f -> {
            Map<String, Object> w = db.first("wallets", "BodyID", f.get("BodyID"));
            if (w == null) {
                return fail("钱包不存在");
            }
            String card = f.getOrDefault("BankCardNum", "").trim();
            String mobile = f.getOrDefault("Mobile", "").trim();
            if (!card.matches("[0-9]{12,19}")) {
                return fail("银行卡号格式不正确");
            }
            if (!mobile.matches("1[0-9]{10}")) {
                return fail("手机号格式不正确");
            }
            w.put("BankCardNum", card);
            w.put("Mobile", mobile);
            return message(ok(null), "结算信息修改成功");
        });
        s.action("GetRemitOrderInfo", f -> {
            Map<String, Object> w = db.first("wallets", "BodyID", f.get("BodyID"));
            List<Map<String, Object>> rows = db.find("remit_orders", r -> w != null && str(r, "WalletID").equals(str(w, "WalletID"))
                    && inDates(r, "CreateTime", f.get("BeginDate"), f.get("EndDate")));
            rows.sort(Comparator.comparing((Map<String, Object> r) -> str(r, "CreateTime")).reversed());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("OrderInfo", Store.page(rows, f.get("StartPage"), f.get("PageSize"), 10).stream()
                    .map(r -> pick(r, "OrderNumber", "OrderMoney", "OrderStatus", "CreateTime", "BankCardNumber",
                            "ToAccountMoney", "ChannelRespMsg")).collect(Collectors.toList()));
            return ok(data);
        });
        s.action("GetDaySettle", f -> {
            List<Map<String, Object>> rows = db.find("day_settles", r -> same(r, "BodyID", f)
                    && inDates(r, "CreateTime", f.get("BeginDate"), f.get("EndDate")));
            rows.sort(Comparator.comparing((Map<String, Object> r) -> str(r, "CreateTime")).reversed());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("SettleInfo", Store.page(rows, f.get("StartPage"), f.get("PageSize"), 20).stream()
                    .map(this::settle).collect(Collectors.toList()));
            return ok(data);
        });
        s.action("GetDaySettleDetail", f -> {
            Map<String, Object> r = db.first("day_settles", "ProfitID", f.get("ProfitID"));
            if (r == null || !same(r, "BodyID", f)) {
                return fail("分润记录不存在");
            }
            Map<String, Object> data = settle(r);
            Map<String, Object> order = db.first("trade_orders", "OrderID", str(r, "OrderID"));
            data.put("OrderNumber", str(order, "OrderID"));
            data.put("OrderMoney", str(order, "OrderMoney"));
            data.put("TradeType", str(order, "TradeType"));
            return ok(data);
        });
        s.action("GetTaxPicType", f -> {
            Map<String, Object> data = taxState(f);
            data.put("KvPairs", db.table("tax_pic_types").stream().map(r -> pick(r, "Key", "Value")).collect(Collectors.toList()));
            return ok(data);
        });
        s.action("GetTaxPic", f -> {
            Map<String, Object> data = taxState(f);
            List<Map<String, Object>> pics = new ArrayList<>();
            for (Map<String, Object> p : db.find("tax_pics", r -> same(r, "BodyID", f))) {
                Map<String, Object> kv = new LinkedHashMap<>();
                kv.put("Key", str(p, "ImgType"));
                kv.put("Value", HOST + "/walletimg/" + str(p, "PicID") + ".jpg");
                pics.add(kv);
            }
            data.put("KvPairs", pics);
            return ok(data);
        });
        s.action("UploadTaxPic", f -> {
            if (db.first("tax_pic_types", "Value", f.get("ImgType")) == null) {
                return fail("资质类型不存在");
            }
            String img = f.getOrDefault("ImgBase64", "").trim();
            if (!isImage(img)) {
                return fail("图片内容为空");
            }
            db.table("tax_pics").removeIf(r -> same(r, "BodyID", f) && same(r, "ImgType", f));
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("PicID", db.newId());
            pic.put("BodyID", f.get("BodyID"));
            pic.put("ImgType", f.get("ImgType"));
            pic.put("ImgBase64", img);
            db.insert("tax_pics", pic);
            return message(ok(null), "上传成功");
        });
        s.action("CommitTax", f -> {
            Map<String, Object> w = db.first("wallets", "BodyID", f.get("BodyID"));
            if (w == null) {
                return fail("钱包不存在");
            }
            if (db.find("tax_pics", r -> same(r, "BodyID", f)).isEmpty()) {
                return fail("请先上传资质照片");
            }
            w.put("TaxSignStatus", SIGNED);
            w.put("TaxSignTime", now());
            return message(ok(null), "签约成功");
        });
    }

    private Map<String, Object> wallet(Map<String, String> f) {
        String id = f.containsKey("WalletID") ? f.get("WalletID") : f.getOrDefault("WalletBodyID", "");
        Map<String, Object> w = db.first("wallets", "WalletID", id);
        return w != null && same(w, "BodyID", f) ? w : null;
    }

    private static String amountRefusal(Map<String, Object> w, String money) {
        if (money == null || !money.trim().matches("[0-9]+(\\.[0-9]{1,2})?") || money(money).signum() <= 0) {
            return "请输入正确的提现金额";
        }
        BigDecimal m = money(money);
        if (m.compareTo(money(str(w, "TxSingleMinMoney"))) < 0) {
            return "单笔提现金额不能低于" + str(w, "TxSingleMinMoney") + "元";
        }
        if (m.compareTo(money(str(w, "TxSingleMaxMoney"))) > 0) {
            return "单笔提现金额不能高于" + str(w, "TxSingleMaxMoney") + "元";
        }
        if (m.compareTo(money(str(w, "AvailableBalance"))) > 0) {
            return "可提现余额不足";
        }
        if (m.subtract(fee(w)).subtract(tax(w, m)).signum() <= 0) {
            return "提现金额不足以支付手续费";
        }
        return null;
    }

    private static BigDecimal fee(Map<String, Object> w) {
        return money(str(w, "TxSingleServiceFee"));
    }

    private static BigDecimal tax(Map<String, Object> w, BigDecimal m) {
        return m.multiply(money(str(w, "TxTaxPoint"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private Map<String, Object> taxState(Map<String, String> f) {
        Map<String, Object> w = db.first("wallets", "BodyID", f.get("BodyID"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("TaxSignTime", str(w, "TaxSignTime"));
        data.put("TaxSignStatus", w == null ? "未签约" : str(w, "TaxSignStatus"));
        return data;
    }

    private Map<String, Object> settle(Map<String, Object> r) {
        Map<String, Object> m = merchant(db.first("trade_orders", "OrderID", str(r, "OrderID")));
        Map<String, Object> row = pick(r, "ProfitID", "Money", "CreateTime");
        row.put("IncomeMerchantCode", str(m, "MerchantCode"));
        row.put("IncomeMerchantName", str(m, "MerchantName"));
        return row;
    }

    // F7, F8 bills

    private void registerBills(StubServer s) {
        s.action("QueryOrderToday", f -> bills("trade_orders", f, true, this::billRow));
        s.action("QueryOrderHistory", f -> bills("trade_orders", f, false, this::billRow));
        s.action("QueryFqOrderToday", f -> bills("fq_orders", f, true, o -> {
            Map<String, Object> row = billRow(o);
            row.put("FQQuantity", str(o, "FQQuantity"));
            return row;
        }));
        s.action("QueryFqOrderHistory", f -> bills("fq_orders", f, false, o -> {
            Map<String, Object> row = billRow(o);
            row.put("FQQuantity", str(o, "FQQuantity"));
            return row;
        }));
        s.action("GetOrderDetail", f -> {
            Map<String, Object> o = db.first("trade_orders", "OrderID", f.get("OrderID"));
            if (o == null || !visible(o, f) || ("1".equals(f.get("OrderType")) != isToday(o))) {
                return fail("订单不存在");
            }
            Map<String, Object> data = pick(o, "OrderMoney", "TradeType", "OrderStatus", "StoreName", "TerminalSN",
                    "OrderStatusDesc");
            data.putAll(pick(merchant(o), "MerchantCode", "MerchantName"));
            data.put("OrderNumber", str(o, "OrderID"));
            data.put("CreateTime", str(o, "TradeTime"));
            data.put("MerchantHandlingCharge", str(o, "Fee"));
            data.put("AuthQrCodeAddress", str(o, "AuthCode").isEmpty() ? "" : HOST + "/authqr/" + str(o, "OrderID") + ".png");
            List<Map<String, Object>> related = new ArrayList<>();
            for (String id : str(o, "RelationOrders").split(",")) {
                Map<String, Object> r = db.first("trade_orders", "OrderID", id.trim());
                if (r != null) {
                    Map<String, Object> row = pick(r, "OrderMoney", "OrderStatus", "TradeType");
                    row.put("OrderNumber", str(r, "OrderID"));
                    row.put("CreateTime", str(r, "TradeTime"));
                    related.add(row);
                }
            }
            data.put("RelationOrders", related);
            return ok(data);
        });
    }

    private Map<String, Object> bills(String table, Map<String, String> f, boolean today,
                                      Function<Map<String, Object>, Map<String, Object>> row) {
        String min = f.getOrDefault("BeginMoney", "");
        String max = f.getOrDefault("EndMoney", "");
        if (!min.isEmpty() && !max.isEmpty() && money(min).compareTo(money(max)) > 0) {
            return fail("订单最小金额必须小于订单最大金额");
        }
        String begin = today ? "" : f.getOrDefault("BeginDate", "");
        String end = today ? "" : f.getOrDefault("EndDate", "");
        if (!begin.isEmpty() && !end.isEmpty() && begin.compareTo(end) > 0) {
            return fail("订单开始时间必须小于订单结束时间");
        }
        Predicate<Map<String, Object>> match = o -> visible(o, f) && today == isToday(o)
                && inDates(o, "TradeTime", begin, end)
                && str(merchant(o), "MerchantCode").contains(f.getOrDefault("MerchantCode", "").trim())
                && str(o, "StoreName").contains(f.getOrDefault("StoreName", "").trim())
                && str(o, "TerminalSN").contains(f.getOrDefault("TerminalSN", "").trim())
                && (f.getOrDefault("TradeType", "").isEmpty() || same(o, "TradeType", f))
                && (min.isEmpty() || money(str(o, "OrderMoney")).compareTo(money(min)) >= 0)
                && (max.isEmpty() || money(str(o, "OrderMoney")).compareTo(money(max)) <= 0)
                && inTree(o, f.getOrDefault("AgentTreeID", ""));
        List<Map<String, Object>> rows = db.find(table, match);
        rows.sort(Comparator.comparing((Map<String, Object> o) -> str(o, "TradeTime")).reversed());
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal fee = BigDecimal.ZERO;
        for (Map<String, Object> o : rows) {
            total = total.add(money(str(o, "OrderMoney")));
            fee = fee.add(money(str(o, "Fee")));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("TotalMoney", text(total));
        data.put("TotalCount", String.valueOf(rows.size()));
        data.put("TotalFee", text(fee));
        data.put("OrderInfo", Store.page(rows, f.get("StartPage"), f.get("PageSize"), 10).stream().map(row)
                .collect(Collectors.toList()));
        return ok(data);
    }

    private Map<String, Object> billRow(Map<String, Object> o) {
        Map<String, Object> row = pick(o, "OrderID", "OrderMoney", "TradeType", "TradeTime", "OrderStatus");
        row.put("MerchantName", str(merchant(o), "MerchantName"));
        return row;
    }

    // shared

    private Map<String, Object> merchant(Map<String, Object> row) {
        return db.first("merchants", "MerchantID", str(row, "MerchantID"));
    }

    /** An order shows to the agent whose merchant made it and to the agents above in the tree. */
    private boolean visible(Map<String, Object> o, Map<String, String> f) {
        String viewer = tree(f.get("BodyID"));
        String owner = tree(str(o, "AgentID"));
        return owner.equals(viewer) || owner.startsWith(viewer + "-");
    }

    private boolean inTree(Map<String, Object> o, String agentTreeId) {
        String owner = tree(str(o, "AgentID"));
        return agentTreeId.isEmpty() || owner.equals(agentTreeId) || owner.startsWith(agentTreeId + "-");
    }

    private String tree(String bodyId) {
        Map<String, Object> agent = db.first("agents", "BodyID", bodyId);
        return agent == null || str(agent, "AgentTreeID").isEmpty() ? String.valueOf(bodyId) : str(agent, "AgentTreeID");
    }

    private static boolean owned(Map<String, Object> merchant, Map<String, String> f) {
        return str(merchant, "AgentID").equals(f.get("BodyID"));
    }

    private static boolean same(Map<String, Object> row, String field, Map<String, String> f) {
        return str(row, field).equals(f.getOrDefault(field, ""));
    }

    private static boolean isToday(Map<String, Object> o) {
        return str(o, "TradeTime").startsWith(LocalDate.now().toString());
    }

    /** The row's date (the first 10 characters of the field) within begin..end; an empty bound is open. */
    private static boolean inDates(Map<String, Object> row, String field, String begin, String end) {
        String day = str(row, field).length() >= 10 ? str(row, field).substring(0, 10) : "";
        return (begin == null || begin.isEmpty() || day.compareTo(begin) >= 0)
                && (end == null || end.isEmpty() || day.compareTo(end) <= 0);
    }

    /** Gives the rows of a table their date from DaysAgo and Time, counted from today. */
    private void dateRows(String table, String field) {
        for (Map<String, Object> r : db.table(table)) {
            if (r.containsKey("DaysAgo")) {
                r.put(field, LocalDate.now().minusDays(Long.parseLong(str(r, "DaysAgo"))) + " " + str(r, "Time"));
            }
        }
    }

    private static boolean isImage(String base64) {
        try {
            return !base64.isEmpty() && Base64.getMimeDecoder().decode(base64).length > 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static String fileId(String path) {
        String name = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
        return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String text(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static Map<String, Object> message(Map<String, Object> answer, String msg) {
        answer.put("msg", msg);
        return answer;
    }
}
