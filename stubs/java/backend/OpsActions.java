/*
 * Part of the stand-in for the app's backend server: terminal search, stock, service providers and salesmen (jobs E1-E6).
 *
 * Records (seeded from stubs/data/ops.json, whose rows join the other files' tables of the same name):
 *  - terminals, stores, merchants, models, manufacturers (shared with TerminalActions, MerchantActions):
 *    a terminal is in the stock of the agent AgentID names; Holders lists the agents it passed
 *    through, comma-separated, the last being AgentID (absent: AgentID alone). A transfer to a direct
 *    sub-agent appends it, a recycle takes it off again, so a terminal is "out" (已出库) for the agent
 *    before the last. It is used (IsUse "1") while bound to a merchant (MerchantID not "").
 *  - qrcodes, qrcode_devices (shared with TerminalActions): collection codes and the cloud devices
 *    bound to them (ObjectType "5" when looked up as a cloud device).
 *  - cloud_devices: cloud devices bound to a merchant (ObjectType "1"/"2") or a store ("3"/"4"):
 *    BindObjectID, ObjectType, DeviceType, DeviceSN, DeviceName, BindTime.
 *  - agents (shared with CoreActions, MerchantActions): service providers (BodyType "1") and salesmen
 *    ("2"). An agent's parent is BelongAgentID, else the one before it in AgentTreeID; the agents
 *    below a body are those whose AgentTreeID holds the body's BodyID. Added agents keep
 *    ContactEmail, Developer, IDCardNo, BankID, BranchBankID, ProvinceID/CityID/CountyID, Pics
 *    [{picType, picID, picBase64}], IsAllowTx, IsOpenCalcFR; salesmen IDCardNumber. Area, bank and
 *    branch names come from the row (ProvinceName ... BranchBankName) or MerchantActions' tables areas,
 *    banks, branch_banks. Account is the mobile number, the first password its last six digits; a
 *    reset sets 123456.
 *  - channel_categories (ChannelCategoryID, ChannelCategoryName) and agent_rates (AgentID,
 *    ChannelCategoryID, RateInfo: "type,rate,cap,product" joined by "$", as SetAgentChannelCategoryRate
 *    posts it).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static backend.CoreActions.pick;
import static backend.StubServer.fail;
import static backend.StubServer.ok;
import static backend.Store.str;

class OpsActions {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Where TerminalActions serves the picture of a QR code (/qrimg/ID.png). */
    private static final String QR_IMAGES = "http://localhost:" + StubServer.DEFAULT_PORT + "/qrimg/";
    private static final String[] DEVICE_NAMES = {"", "云音响", "云打印", "智能POS", "一体机"};
    /** The rate types of RateInfo, in the order the form posts them, with their names. */
    private static final String[][] RATE_TYPES = {{"1", "T1借记卡"}, {"2", "T1贷记卡"}, {"41", "微信"}, {"51", "支付宝"},
            {"65", "借记卡T1双免"}, {"66", "贷记卡T1双免"}, {"71", "借记卡T0"}, {"55", "1000以下借记卡"},
            {"56", "1000以下贷记卡"}, {"57", "1000以上借记卡"}, {"58", "1000以上贷记卡"}, {"72", "贷记卡T0"}};
    /** ChannelRateDetail's fields: field, rate type, part (1 rate, 2 cap, 3 product). */
    private static final String[][] RATE_FIELDS = {{"DebitRate", "1", "1"}, {"DebitLimit", "1", "2"},
            {"CreditRate", "2", "1"}, {"WechatRate", "41", "1"}, {"AliRate", "51", "1"}, {"ProductRate", "41", "3"},
            {"DoubleDebitRate", "65", "1"}, {"DoubleCreditRate", "66", "1"},
            {"UnionPay1000DownDebit", "55", "1"}, {"UnionPay1000DownDebitLimit", "55", "2"},
            {"UnionPay1000DownCreditRate", "56", "1"}, {"UnionPay1000UpDebit", "57", "1"},
            {"UnionPay1000UpDebitLimit", "57", "2"}, {"UnionPay1000UpCreditRate", "58", "1"}};

    private Store db;

    void register(StubServer s) {
        db = s.store;

        // E1 terminal search by SN, unbinds
        s.action("GetPosTerminalInfoBySn", f -> {
            Map<String, Object> t = db.first("terminals", "TerminalSN", trim(f.get("TerminalSN")));
            if (t == null || !under(f.get("BodyID"), str(t, "AgentID"))) {
                return fail("未查询到该终端");
            }
            Map<String, Object> model = db.first("models", "ModelID", str(t, "ModelID"));
            Map<String, Object> data = pick(t, "TerminalID", "MerchantID", "StoreID", "BindTime");
            data.put("TerminalNum", str(t, "TerminalNumber"));
            data.put("TerminalSn", str(t, "TerminalSN"));
            data.put("ManufacturerName", str(db.first("manufacturers", "ManufacturerID", str(model, "ManufacturerID")), "ManufacturerName"));
            data.put("ModelName", str(model, "ModelName"));
            data.put("MerchantInfo", str(db.first("merchants", "MerchantID", str(t, "MerchantID")), "MerchantName"));
            data.put("AgentInfo", str(agent(str(t, "AgentID")), "AgentName"));
            data.put("StoreInfo", str(db.first("stores", "StoreID", str(t, "StoreID")), "StoreName"));
            data.put("IsAlipayTouchDevice", "1".equals(str(t, "IsAlipayTouchDevice")) ? "1" : "0");
            data.put("IsDirect", str(t, "AgentID").equals(f.get("BodyID")) ? "1" : "0");
            return ok(data);
        });
        s.action("GetQrTerminalInfoBySn", f -> {
            String sn = trim(f.get("TerminalSN"));
            Map<String, Object> code = db.table("qrcodes").stream()
                    .filter(r -> sn.equals(str(r, "QRCodeNumber")) || sn.equals(str(r, "QRCodeID")))
                    .findFirst().orElse(null);
            if (code == null || !under(f.get("BodyID"), str(code, "AgentID"))) {
                return fail("未查询到该二维码");
            }
            Map<String, Object> store = db.first("stores", "StoreID", str(code, "StoreID"));
            Map<String, Object> data = pick(code, "QRCodeID", "QRCodeNumber", "BindTime");
            data.put("AgentInfo", str(agent(str(code, "AgentID")), "AgentName"));
            data.put("MerchantInfo", str(db.first("merchants", "MerchantID", str(code, "MerchantID")), "MerchantName"));
            data.put("StoreInfo", str(store, "StoreName"));
            data.put("QRCodeAddress", QR_IMAGES + str(code, "QRCodeID") + ".png");
            data.put("BindObject", str(code, "MerchantID").isEmpty() ? "未绑定" : store != null ? "门店" : "商户");
            List<Map<String, Object>> devices = new ArrayList<>();
            for (Map<String, Object> d : db.find("qrcode_devices", r -> str(r, "QRCodeID").equals(str(code, "QRCodeID")))) {
                Map<String, Object> row = pick(d, "QRCodeBindDeviceID", "DeviceSN", "DeviceName", "BindTime");
                row.put("DeviceType", deviceName(str(d, "DeviceType")));
                devices.add(row);
            }
            // the server leaves the list out when nothing is bound
            data.put("BindDeviceInfos", devices.isEmpty() ? null : devices);
            return ok(data);
        });
        s.action("GetCloudSoundTerminalInfoBySn", f -> {
            String sn = trim(f.get("TerminalSN"));
            Map<String, Object> data;
            Map<String, Object> d = db.first("cloud_devices", "DeviceSN", sn);
            if (d != null) {
                boolean merchantBound = "1".equals(str(d, "ObjectType")) || "2".equals(str(d, "ObjectType"));
                Map<String, Object> store = merchantBound ? null : db.first("stores", "StoreID", str(d, "BindObjectID"));
                Map<String, Object> merchant = db.first("merchants", "MerchantID",
                        merchantBound ? str(d, "BindObjectID") : str(store, "MerchantID"));
                if (merchant == null || !under(f.get("BodyID"), str(merchant, "AgentID"))) {
                    return fail("未查询到该云设备");
                }
                data = pick(d, "BindObjectID", "ObjectType", "DeviceSN", "DeviceName", "BindTime");
                data.put("QRCodeBindDeviceID", "");
                data.put("StoreInfo", str(store, "StoreName"));
                data.put("MerchantInfo", str(merchant, "MerchantName"));
                data.put("AgentInfo", str(agent(str(merchant, "AgentID")), "AgentName"));
                data.put("IsDirect", str(merchant, "AgentID").equals(f.get("BodyID")) ? "1" : "0");
            } else {
                d = db.first("qrcode_devices", "DeviceSN", sn);
                Map<String, Object> code = d == null ? null : db.first("qrcodes", "QRCodeID", str(d, "QRCodeID"));
                if (code == null || !under(f.get("BodyID"), str(code, "AgentID"))) {
                    return fail("未查询到该云设备");
                }
                data = pick(d, "QRCodeBindDeviceID", "DeviceSN", "DeviceName", "BindTime");
                data.put("BindObjectID", str(code, "QRCodeID"));
                data.put("ObjectType", "5");
                data.put("StoreInfo", str(db.first("stores", "StoreID", str(code, "StoreID")), "StoreName"));
                data.put("MerchantInfo", str(db.first("merchants", "MerchantID", str(code, "MerchantID")), "MerchantName"));
                data.put("AgentInfo", str(agent(str(code, "AgentID")), "AgentName"));
                data.put("IsDirect", str(code, "AgentID").equals(f.get("BodyID")) ? "1" : "0");
            }
            data.put("DeviceType", deviceName(str(d, "DeviceType")));
            return ok(data);
        });
        s.action("UnbindQRCodeBindDevice", f -> {
            Map<String, Object> d = db.first("qrcode_devices", "QRCodeBindDeviceID", f.get("QRCodeBindDeviceID"));
            Map<String, Object> code = d == null ? null : db.first("qrcodes", "QRCodeID", str(d, "QRCodeID"));
            if (code == null || !under(f.get("BodyID"), str(code, "AgentID"))) {
                return fail("设备未绑定");
            }
            db.table("qrcode_devices").remove(d);
            return ok(null);
        });
        s.action("UnbindMerCloudSoundTerminal", f -> {
            Map<String, Object> d = db.table("cloud_devices").stream()
                    .filter(r -> str(r, "DeviceSN").equals(f.get("DeviceSN")) && str(r, "BindObjectID").equals(f.get("BindObjectID"))
                            && str(r, "ObjectType").equals(f.get("ObjectType")))
                    .findFirst().orElse(null);
            if (d == null) {
                return fail("设备未绑定");
            }
            db.table("cloud_devices").remove(d);
            return ok(null);
        });

        // E2, E3 stock
        s.action("InventoryManagement", f -> {
            String body = f.get("BodyID");
            Map<String, List<Map<String, Object>>> byModel = new TreeMap<>();
            for (Map<String, Object> t : db.find("terminals", t -> body.equals(str(t, "AgentID")) || body.equals(from(t)))) {
                byModel.computeIfAbsent(str(t, "ModelID"), k -> new ArrayList<>()).add(t);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            int sum = 0;
            int used = 0;
            for (Map.Entry<String, List<Map<String, Object>>> e : byModel.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ModelID", e.getKey());
                row.put("TerminalInfo", modelInfo(e.getKey()));
                row.put("SumTerCount", String.valueOf(e.getValue().size()));
                row.put("UnOutCount", String.valueOf(e.getValue().stream().filter(t -> body.equals(str(t, "AgentID"))).count()));
                rows.add(row);
                sum += e.getValue().size();
                used += (int) e.getValue().stream().filter(OpsActions::used).count();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("SumTerminalCount", String.valueOf(sum));
            data.put("ActivatedCount", String.valueOf(used));
            data.put("UnBindedCount", String.valueOf(sum - used));
            data.put("AgentInventoryInfo", rows);
            return ok(data);
        });
        s.action("GetInventoryDetail", f -> {
            String body = f.get("BodyID");
            boolean out = "1".equals(f.get("Status"));
            List<Map<String, Object>> rows = db.find("terminals", t -> str(t, "ModelID").equals(f.get("ModelID"))
                    && (out ? body.equals(from(t)) : body.equals(str(t, "AgentID"))));
            rows.sort(Comparator.comparing(t -> str(t, "TerminalSN")));
            List<Map<String, Object>> infos = new ArrayList<>();
            for (Map<String, Object> t : Store.page(rows, f.get("StartPage"), f.get("PageSize"), 10)) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("TerminalSN", str(t, "TerminalSN"));
                info.put("IsUse", used(t) ? "1" : "0");
                info.put("ChnIsUse", used(t) ? "已使用" : "未使用");
                info.put("Status", out ? "1" : "0");
                infos.add(info);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("InventoryInfos", infos);
            return ok(data);
        });
        s.action("TerminalTransferByChoose", f -> {
            String refusal = receiver(f);
            if (refusal != null) {
                return fail(refusal);
            }
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (String sn : f.getOrDefault("TerminalSnArr", "").split(",")) {
                if (sn.trim().isEmpty()) {
                    continue;
                }
                Map<String, Object> t = db.first("terminals", "TerminalSN", sn.trim());
                if (t == null || !str(t, "AgentID").equals(f.get("BodyID"))) {
                    return fail("终端" + sn.trim() + "不在您的库存中");
                }
                if (used(t)) {
                    return fail("终端" + sn.trim() + "已绑定商户，不能划拨");
                }
                chosen.add(t);
            }
            if (chosen.isEmpty()) {
                return fail("请至少选择一台终端");
            }
            return transfer(chosen, f.get("ReceivedAgentID"));
        });
        s.action("TerminalTransfer", f -> {
            String refusal = receiver(f);
            if (refusal != null) {
                return fail(refusal);
            }
            String prefix = f.getOrDefault("SNPrefix", "");
            String begin = f.getOrDefault("BeginSN", "").trim();
            String end = f.getOrDefault("EndSN", "").trim();
            if (!begin.matches("\\d+") || !end.matches("\\d+")) {
                return fail("起始SN和结束SN须为数字");
            }
            if (new BigInteger(begin).compareTo(new BigInteger(end)) > 0) {
                return fail("起始SN不能大于结束SN");
            }
            List<Map<String, Object>> range = db.find("terminals", t -> {
                String sn = str(t, "TerminalSN");
                if (!str(t, "AgentID").equals(f.get("BodyID")) || !str(t, "ModelID").equals(f.get("ModelID"))
                        || !sn.startsWith(prefix) || used(t)) {
                    return false;
                }
                String rest = sn.substring(prefix.length());
                return rest.matches("\\d+") && new BigInteger(rest).compareTo(new BigInteger(begin)) >= 0
                        && new BigInteger(rest).compareTo(new BigInteger(end)) <= 0;
            });
            if (range.isEmpty()) {
                return fail("该号段内没有可划拨的终端");
            }
            return transfer(range, f.get("ReceivedAgentID"));
        });
        s.action("RecycleTerminal", f -> {
            Map<String, Object> t = db.first("terminals", "TerminalSN", trim(f.get("TerminalSN")));
            if (t == null || !f.get("BodyID").equals(from(t))) {
                return fail("该终端不是您划拨出的终端");
            }
            if (used(t)) {
                return fail("终端已使用，不能收回");
            }
            List<String> holders = holders(t);
            holders.remove(holders.size() - 1);
            t.put("Holders", String.join(",", holders));
            t.put("AgentID", f.get("BodyID"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Responsetime", now());
            return message(ok(data), "终端收回成功");
        });

        // E4 service providers and salesmen
        s.action("NewGetAgentInfoList", f -> {
            String body = f.get("BodyID");
            List<Map<String, Object>> rows = newestFirst(db.find("agents", a -> "1".equals(str(a, "BodyType"))
                    && below(body, a) && matches(a, f.get("Keyword"), "AgentName", "AgentCode")));
            List<Map<String, Object>> infos = new ArrayList<>();
            for (Map<String, Object> a : Store.page(rows, f.get("StartPage"), f.get("PageSize"), 10)) {
                Map<String, Object> info = pick(a, "AgentName", "AgentCode", "CreateTime");
                info.put("AgentID", str(a, "BodyID"));
                info.put("IsDirect", body.equals(parent(a)) ? "1" : "0");
                infos.add(info);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("AgentCount", String.valueOf(rows.size()));
            data.put("SonAgentInfo", infos);
            return ok(data);
        });
        s.action("GetOperationerInfo", f -> {
            List<Map<String, Object>> rows = newestFirst(db.find("agents", a -> "2".equals(str(a, "BodyType"))
                    && f.get("BodyID").equals(parent(a)) && matches(a, f.get("Keyword"), "AgentName", "ContactMobile")));
            List<Map<String, Object>> infos = new ArrayList<>();
            for (Map<String, Object> a : rows) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("OperationerID", str(a, "BodyID"));
                info.put("OperationerName", str(a, "AgentName"));
                info.put("CreateTime", str(a, "CreateTime"));
                infos.add(info);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("OPerationerCount", String.valueOf(rows.size()));
            data.put("OperationerInfo", infos);
            return ok(data);
        });
        s.action("GetAgent1DetailInfo", f -> {
            Map<String, Object> a = agent(f.get("AgentID"));
            if (a == null || !(a == agent(f.get("BodyID")) || below(f.get("BodyID"), a))) {
                return fail("服务商不存在");
            }
            Map<String, Object> data = pick(a, "AgentName", "AgentCode", "AccountName", "BankAccount", "Password");
            data.put("AgentID", str(a, "BodyID"));
            data.put("ParentAgentName", str(agent(parent(a)), "AgentName"));
            data.put("ContactPersonal", str(a, "ContactPerson"));
            data.put("ContactTelephone", str(a, "ContactMobile"));
            data.put("DockingPersonalEmail", str(a, "ContactEmail"));
            data.put("DevelopPersonalName", str(a, "Developer"));
            data.put("SettlePersonalIDCard", str(a, "IDCardNo"));
            data.put("ProvinceName", named(a, "ProvinceName", "areas", "AreaID", "ProvinceID", "AreaName"));
            data.put("CityName", named(a, "CityName", "areas", "AreaID", "CityID", "AreaName"));
            data.put("CountyName", named(a, "CountyName", "areas", "AreaID", "CountyID", "AreaName"));
            data.put("BankName", named(a, "BankInfo", "banks", "BankID", "BankID", "BankName"));
            data.put("BranchBankName", named(a, "BranchBankName", "branch_banks", "BankBranchID", "BranchBankID", "BankBranchName"));
            data.put("IsAllowTx", "1".equals(str(a, "IsAllowTx")) ? "1" : "0");
            data.put("IsOpenCalcFR", "1".equals(str(a, "IsOpenCalcFR")) ? "1" : "0");
            List<Map<String, Object>> pics = new ArrayList<>();
            Object stored = a.get("Pics");
            if (stored instanceof List) {
                for (Object o : (List<?>) stored) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> p = (Map<String, Object>) o;
                    Map<String, Object> pic = pick(p, "picType", "picID");
                    pic.put("picUrl", "data:image/jpeg;base64," + str(p, "picBase64"));
                    pics.add(pic);
                }
            }
            data.put("picInfo", pics);
            return ok(data);
        });
        s.action("ResetAgentPassword", f -> {
            Map<String, Object> a = directAgent(f);
            if (a == null) {
                return fail("只能重置直属服务商的密码");
            }
            return resetPassword(a);
        });
        s.action("EditAgentWalletTx", f -> flag(f, "IsAllowTx", "提现"));
        s.action("EditAgentOpenCalcFR", f -> flag(f, "IsOpenCalcFR", "分润计算"));
        s.action("GetOperDetailInfo", f -> {
            Map<String, Object> o = salesman(f);
            if (o == null) {
                return fail("业务员不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("OperationerID", str(o, "BodyID"));
            data.put("OperationerCode", str(o, "AgentCode"));
            data.put("OperationerName", str(o, "AgentName"));
            data.put("MobileNumber", str(o, "ContactMobile"));
            data.put("IDCardNumber", str(o, "IDCardNumber"));
            data.put("Password", str(o, "Password"));
            data.put("CreateTime", str(o, "CreateTime"));
            return ok(data);
        });
        s.action("ResetOperPassword", f -> {
            Map<String, Object> o = salesman(f);
            if (o == null) {
                return fail("业务员不存在");
            }
            return resetPassword(o);
        });

        // E5 rates
        s.action("GetAgentSetRateChannelCategory", f -> {
            if (directAgent(f) == null) {
                return fail("只能设置直属服务商的费率");
            }
            return ok(db.table("channel_categories").stream()
                    .map(r -> pick(r, "ChannelCategoryID", "ChannelCategoryName")).collect(Collectors.toList()));
        });
        s.action("GetAgentChannelCategoryRateDetail", f -> {
            if (directAgent(f) == null) {
                return fail("只能设置直属服务商的费率");
            }
            Map<String, String[]> rates = parseRates(str(rates(f.get("AgentID"), f.get("ChannelCategoryID")), "RateInfo"));
            Map<String, Object> data = new LinkedHashMap<>();
            for (String[] field : RATE_FIELDS) {
                String[] r = rates.get(field[1]);
                data.put(field[0], r == null ? "" : r[Integer.parseInt(field[2])]);
            }
            return ok(data);
        });
        s.action("SetAgentChannelCategoryRate", f -> {
            String refusal = rateRefusal(f);
            if (refusal != null) {
                return fail(refusal);
            }
            String info = f.getOrDefault("RateInfo", "");
            Map<String, String[]> rates = parseRates(info);
            for (String[] type : RATE_TYPES) {
                String[] r = rates.get(type[0]);
                if (r == null || !number(r[1]) || !number(r[2]) || !number(r[3])) {
                    return fail(type[1] + "费率信息不完整");
                }
            }
            Map<String, Object> row = rates(f.get("AgentID"), f.get("ChannelCategoryID"));
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("AgentID", f.get("AgentID"));
                row.put("ChannelCategoryID", f.get("ChannelCategoryID"));
                db.insert("agent_rates", row);
            }
            row.put("RateInfo", info);
            return message(ok(null), "费率设置成功");
        });
        s.action("CopyAgentChannelCategoryRate", f -> {
            String source = f.getOrDefault("SourceChannelCategoryID", "");
            String target = f.getOrDefault("TargetChannelCategoryID", "");
            if (directAgent(f) == null) {
                return fail("只能设置直属服务商的费率");
            }
            if (source.isEmpty()) {
                return fail("请选择源渠道类目");
            }
            if (target.isEmpty()) {
                return fail("请选择目标渠道类目");
            }
            if (source.equals(target)) {
                return fail("源渠道类目与目标渠道类目不能相同");
            }
            if (db.first("channel_categories", "ChannelCategoryID", target) == null) {
                return fail("渠道类目不存在");
            }
            Map<String, Object> from = rates(f.get("AgentID"), source);
            if (from == null) {
                return fail("源渠道类目尚未设置费率");
            }
            Map<String, Object> row = rates(f.get("AgentID"), target);
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("AgentID", f.get("AgentID"));
                row.put("ChannelCategoryID", target);
                db.insert("agent_rates", row);
            }
            row.put("RateInfo", str(from, "RateInfo"));
            return message(ok(null), "费率复制成功");
        });

        // E6 adding salesmen and sub service providers
        s.action("AddOperationer", f -> {
            String name = f.getOrDefault("Name", "").trim();
            String mobile = f.getOrDefault("MobileNumber", "").trim();
            String card = f.getOrDefault("IDCardNumber", "").trim();
            if (name.isEmpty()) {
                return fail("请输入业务员名称");
            }
            String refusal = personRefusal(mobile, card);
            if (refusal != null) {
                return fail(refusal);
            }
            Map<String, Object> a = newBody(f.get("BodyID"), "2", name, mobile);
            a.put("AgentCode", "S" + str(a, "BodyID"));
            a.put("IDCardNumber", card);
            db.insert("agents", a);
            return message(ok(null), "业务员添加成功");
        });
        s.action("NewAddAgent", f -> {
            Map<String, Object> belong = agent(f.get("BelongAgentID"));
            if (belong == null || !"1".equals(str(belong, "BodyType"))
                    || !(belong == agent(f.get("BodyID")) || below(f.get("BodyID"), belong))) {
                return fail("请选择所属服务商");
            }
            String name = f.getOrDefault("AgentName", "").trim();
            if (name.isEmpty()) {
                return fail("请输入服务商名称");
            }
            if (db.find("agents", r -> name.equals(str(r, "AgentName"))).size() > 0) {
                return fail("服务商名称已存在");
            }
            if (f.getOrDefault("CountyID", "").isEmpty()) {
                return fail("请选择所在地区");
            }
            String mobile = f.getOrDefault("ContactPhone", "").trim();
            String refusal = personRefusal(mobile, f.getOrDefault("IDCardNo", "").trim());
            if (refusal != null) {
                return fail(refusal);
            }
            if (!f.getOrDefault("ContactEmail", "").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail("邮箱格式不正确");
            }
            if (!f.getOrDefault("Account", "").matches("\\d{12,19}")) {
                return fail("银行账号格式不正确");
            }
            if (f.getOrDefault("BankID", "").isEmpty() || f.getOrDefault("BranchBankID", "").isEmpty()) {
                return fail("请选择开户银行和网点");
            }
            List<Map<String, Object>> pics = new ArrayList<>();
            try {
                JsonArray infos = JsonParser.parseString(f.getOrDefault("TaxPicInfos", "")).getAsJsonObject()
                        .getAsJsonArray("TaxPicInfos");
                for (JsonElement e : infos) {
                    JsonObject o = e.getAsJsonObject();
                    Map<String, Object> pic = new LinkedHashMap<>();
                    pic.put("picType", o.get("PicType").getAsString());
                    pic.put("picID", db.newId());
                    pic.put("picBase64", o.get("PicBase64").getAsString());
                    pics.add(pic);
                }
            } catch (RuntimeException e) {
                return fail("资质照片格式有误");
            }
            if (pics.isEmpty()) {
                return fail("请上传资质照片");
            }
            Map<String, Object> a = newBody(str(belong, "BodyID"), "1", name, mobile);
            a.put("AgentCode", "A" + str(a, "BodyID"));
            for (String field : new String[] {"ProvinceID", "CityID", "CountyID", "ContactPerson", "ContactEmail", "Developer",
                    "AccountName", "BankID", "BranchBankID", "IDCardNo"}) {
                a.put(field, f.getOrDefault(field, "").trim());
            }
            a.put("BankAccount", f.getOrDefault("Account", ""));
            a.put("IsAllowTx", "0");
            a.put("IsOpenCalcFR", "0");
            a.put("Pics", pics);
            db.insert("agents", a);
            return message(ok(null), "服务商添加成功");
        });
    }

    // ---- terminals

    private List<String> holders(Map<String, Object> t) {
        String h = str(t, "Holders");
        return new ArrayList<>(Arrays.asList((h.isEmpty() ? str(t, "AgentID") : h).split(",")));
    }

    /** The agent that transferred the terminal to its holder ("" for one straight from head office). */
    private String from(Map<String, Object> t) {
        List<String> h = holders(t);
        return h.size() < 2 ? "" : h.get(h.size() - 2);
    }

    private static boolean used(Map<String, Object> t) {
        return !str(t, "MerchantID").isEmpty();
    }

    private String modelInfo(String modelId) {
        Map<String, Object> model = db.first("models", "ModelID", modelId);
        String maker = str(db.first("manufacturers", "ManufacturerID", str(model, "ManufacturerID")), "ManufacturerName");
        return (maker + " " + str(model, "ModelName")).trim();
    }

    /** Why the terminals can't go to ReceivedAgentID (a direct sub service provider), or null. */
    private String receiver(Map<String, String> f) {
        Map<String, Object> r = agent(f.get("ReceivedAgentID"));
        if (r == null || !"1".equals(str(r, "BodyType")) || !f.get("BodyID").equals(parent(r))) {
            return "请选择接收终端的直属服务商";
        }
        return null;
    }

    private Map<String, Object> transfer(List<Map<String, Object>> terminals, String receiver) {
        for (Map<String, Object> t : terminals) {
            List<String> h = holders(t);
            h.add(receiver);
            t.put("Holders", String.join(",", h));
            t.put("AgentID", receiver);
        }
        return message(ok(null), "已成功划拨" + terminals.size() + "台终端给" + str(agent(receiver), "AgentName"));
    }

    private static String deviceName(String type) {
        int i = type.matches("[1-4]") ? Integer.parseInt(type) : 0;
        return i == 0 ? type : DEVICE_NAMES[i];
    }

    // ---- agents

    private Map<String, Object> agent(String bodyId) {
        return bodyId == null ? null : db.first("agents", "BodyID", bodyId);
    }

    /** The agent AgentID names when it is directly below the body, else null. */
    private Map<String, Object> directAgent(Map<String, String> f) {
        Map<String, Object> a = agent(f.get("AgentID"));
        return a != null && f.get("BodyID").equals(parent(a)) ? a : null;
    }

    /** The agent's parent: BelongAgentID, else the one before it in AgentTreeID. */
    private static String parent(Map<String, Object> a) {
        if (!str(a, "BelongAgentID").isEmpty()) {
            return str(a, "BelongAgentID");
        }
        String[] tree = str(a, "AgentTreeID").split("-");
        return tree.length < 2 ? "" : tree[tree.length - 2];
    }

    /** Whether the agent is somewhere below the body (not the body itself). */
    private static boolean below(String body, Map<String, Object> a) {
        if (body == null || body.equals(str(a, "BodyID"))) {
            return false;
        }
        return Arrays.asList(str(a, "AgentTreeID").split("-")).contains(body) || body.equals(parent(a));
    }

    /** Whether the agent holding a record is the body or below it. */
    private boolean under(String body, String agentId) {
        Map<String, Object> a = agent(agentId);
        return body != null && (body.equals(agentId) || a != null && below(body, a));
    }

    private Map<String, Object> salesman(Map<String, String> f) {
        Map<String, Object> o = agent(f.get("OperationerID"));
        return o != null && "2".equals(str(o, "BodyType")) && f.get("BodyID").equals(parent(o)) ? o : null;
    }

    private Map<String, Object> resetPassword(Map<String, Object> a) {
        a.put("Password", "123456");
        a.put("IsNeedModifyPwd", "1");
        return message(ok(null), "密码已重置为123456，请尽快登录修改");
    }

    private Map<String, Object> flag(Map<String, String> f, String field, String what) {
        Map<String, Object> a = directAgent(f);
        if (a == null) {
            return fail("只能设置直属服务商的" + what + "开关");
        }
        String falg = f.getOrDefault("Falg", "");
        if (!falg.equals("0") && !falg.equals("1")) {
            return fail("参数有误");
        }
        a.put(field, falg);
        return message(ok(null), (falg.equals("1") ? "已开启" : "已关闭") + what);
    }

    private static String personRefusal(String mobile, String card) {
        if (!mobile.matches("1\\d{10}")) {
            return "手机号格式不正确";
        }
        if (!card.matches("\\d{17}[\\dXx]")) {
            return "身份证号格式不正确";
        }
        return null;
    }

    /** A new body below the parent, with the mobile number as account and its last six digits as password. */
    private Map<String, Object> newBody(String parentId, String type, String name, String mobile) {
        Map<String, Object> parent = agent(parentId);
        String id = db.newId();
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("Account", mobile);
        a.put("Password", mobile.substring(mobile.length() - 6));
        a.put("BodyID", id);
        a.put("BodyName", name);
        a.put("BodyType", type);
        a.put("BodyDetailType", type);
        String tree = str(parent, "AgentTreeID");
        a.put("AgentTreeID", (tree.isEmpty() ? parentId : tree) + "-" + id);
        a.put("BelongAgentID", parentId);
        a.put("IsNeedModifyPwd", "1");
        a.put("AgentName", name);
        a.put("SuperAgentName", str(parent, "AgentName"));
        a.put("ContactPerson", name);
        a.put("ContactMobile", mobile);
        a.put("CreateTime", now());
        return a;
    }

    /** The name kept on the agent row, else the name of the row its id field names in the picker's table. */
    private String named(Map<String, Object> a, String field, String table, String idField, String field2, String nameField) {
        if (!str(a, field).isEmpty()) {
            return str(a, field);
        }
        String id = str(a, field2);
        return id.isEmpty() ? "" : str(db.first(table, idField, id), nameField);
    }

    // ---- rates

    private Map<String, Object> rates(String agentId, String categoryId) {
        return db.table("agent_rates").stream()
                .filter(r -> str(r, "AgentID").equals(agentId) && str(r, "ChannelCategoryID").equals(categoryId))
                .findFirst().orElse(null);
    }

    /** RateInfo by rate type: {type, rate, cap, product}. */
    private static Map<String, String[]> parseRates(String info) {
        Map<String, String[]> rates = new LinkedHashMap<>();
        for (String part : info.split("\\$")) {
            String[] r = Arrays.copyOf(part.split(",", -1), 4);
            for (int i = 0; i < 4; i++) {
                r[i] = r[i] == null ? "" : r[i].trim();
            }
            if (!r[0].isEmpty()) {
                rates.put(r[0], r);
            }
        }
        return rates;
    }

    private String rateRefusal(Map<String, String> f) {
        if (directAgent(f) == null) {
            return "只能设置直属服务商的费率";
        }
        if (db.first("channel_categories", "ChannelCategoryID", f.get("ChannelCategoryID")) == null) {
            return "请选择渠道类目";
        }
        return null;
    }

    private static boolean number(String s) {
        try {
            return new BigDecimal(s).signum() >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---- helpers

    private static boolean matches(Map<String, Object> row, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (str(row, field).contains(keyword.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Rows added later first (seeded rows in file order after them). */
    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static Map<String, Object> message(Map<String, Object> answer, String msg) {
        answer.put("msg", msg);
        return answer;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
