/*
 * Part of the stand-in for the app's backend server: the self-employed and other-organisation merchant forms (jobs C3, C4).
 *
 * Each of the four steps (BusinessIn4*Step for MerchantType "2", OtherIn4*Step for "4") stores what it
 * posts on the merchant's row of the shared table "merchants", under the posted field names; the first
 * step without a MerchantID adds the row (MerchantStatus "0"). CurrentIntoSchedule keeps the furthest
 * step done (the tab an edit opens on, at most "3"). GetBusinessMerchantInfo / GetOtherMerchantInfo
 * answer a row of their own type in the shape of BusinessBean / OtherBean: the stored fields, the names
 * of the ids looked up in the pickers' tables (agents, channels, mccs, areas, banks, branch_banks,
 * bank_services, cert_types, dockers; see MerchantActions), the reserve account under the names the
 * bean reads, and the pictures (picInfo) the upload keeps on the row. A merchant's
 * IsNeedSecondSettleInfo is its own, else its channel's ("0" when neither has one). The pickers,
 * photos and rate templates these forms share are answered by MerchantActions and CompanyMicroActions.
 * Seed rows: stubs/data/selfother.json (merchants "SO...": returned, with a reserve account; returned
 * other organisation; unfinished at its third step).
 */
package backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.CoreActions.pick;
import static backend.StubServer.fail;
import static backend.StubServer.ok;
import static backend.Store.str;

class SelfOtherActions {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> NOT_STORED = Set.of("BodyID", "UserCode", "Timespan", "sign", "action", "MerchantID");
    private static final String[] STEPS = {"FirstStep", "SecondStep", "ThirdStep", "FourthStep"};

    private Store db;

    void register(StubServer s) {
        db = s.store;
        for (int i = 0; i < STEPS.length; i++) {
            int step = i + 1;
            s.action("BusinessIn4" + STEPS[i], f -> step(f, "2", step));
            s.action("OtherIn4" + STEPS[i], f -> step(f, "4", step));
        }
        s.action("GetBusinessMerchantInfo", f -> info(f, "2"));
        s.action("GetOtherMerchantInfo", f -> info(f, "4"));
    }

    private Map<String, Object> merchant(String id, String type) {
        Map<String, Object> m = id == null || id.isEmpty() ? null : db.first("merchants", "MerchantID", id);
        return m != null && type.equals(str(m, "MerchantType")) ? m : null;
    }

    private Map<String, Object> step(Map<String, String> f, String type, int step) {
        Map<String, Object> m = merchant(f.get("MerchantID"), type);
        if (m == null) {
            if (step > 1 || !f.getOrDefault("MerchantID", "").isEmpty()) {
                return fail("商户不存在");
            }
            if (db.first("agents", "BodyID", f.get("AgentID")) == null) {
                return fail("请选择所属服务商");
            }
            if (db.first("channels", "ChannelID", f.get("IntoChannelID")) == null) {
                return fail("请选择报备产品");
            }
            m = new LinkedHashMap<>();
            String id = db.newId();
            m.put("MerchantID", "SO" + id);
            m.put("MerchantType", type);
            m.put("MerchantStatus", "0");
            m.put("MerchantCode", "M86" + id);
            m.put("CreateTime", LocalDateTime.now().format(TIME));
            db.insert("merchants", m);
        } else if ("1".equals(str(m, "MerchantStatus"))) {
            return fail("商户审核中，不能修改");
        }
        Map<String, Object> row = m;
        f.forEach((k, v) -> {
            if (!NOT_STORED.contains(k) && !(k.equals("AgentID") && v.isEmpty())) {
                row.put(k, v);
            }
        });
        String done = str(m, "CurrentIntoSchedule");
        if (done.isEmpty() || Integer.parseInt(done) < Math.min(step, 3)) {
            m.put("CurrentIntoSchedule", String.valueOf(Math.min(step, 3)));
        }
        return ok(pick(m, "MerchantID"));
    }

    private Map<String, Object> info(Map<String, String> f, String type) {
        Map<String, Object> m = merchant(f.get("MerchantID"), type);
        if (m == null) {
            return fail("商户不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        m.forEach((k, v) -> {
            if (!k.equals("picInfo") && !k.startsWith("ReserveSettleAccount") && !k.equals("CertTypeID")) {
                d.put(k, or("", m, k));
            }
        });
        d.put("AgentName", or(agentName(db.first("agents", "BodyID", str(m, "AgentID"))), m, "AgentName"));
        d.put("OperationerName", or(agentName(db.first("agents", "BodyID", str(m, "OperationerID"))), m, "OperationerName"));
        d.put("DockerName", or(name("dockers", "DockerID", str(m, "DockerID"), "DockerName"), m, "DockerName"));
        d.put("MccName", or(name("mccs", "Mcc", str(m, "Mcc"), "MccChn"), m, "MccName"));
        d.put("ProvinceName", or(name("areas", "AreaID", str(m, "ProvinceID"), "AreaName"), m, "ProvinceName"));
        d.put("CityName", or(name("areas", "AreaID", str(m, "CityID"), "AreaName"), m, "CityName"));
        d.put("CountyName", or(name("areas", "AreaID", str(m, "CountyID"), "AreaName"), m, "CountyName"));
        d.put("BankName", or(name("banks", "BankID", str(m, "BankID"), "BankName"), m, "BankName"));
        d.put("BranchBankName", or(name("branch_banks", "BankBranchID", str(m, "BranchBankID"), "BankBranchName"), m, "BranchBankName"));

        Map<String, Object> channel = db.first("channels", "ChannelID", str(m, "IntoChannelID"));
        d.put("IntoChannelName", or(str(channel, "ChannelAlias"), m, "IntoChannelName"));
        String category = or(str(channel, "ChannelCategoryID"), m, "ChannelCategoryID");
        d.put("ChannelCategoryID", category);
        d.put("ChannelCategoryName", or(category == null ? "" : name("channel_categories", "ChannelCategoryID", category,
                "ChannelCategoryName"), m, "ChannelCategoryName"));
        String second = str(m, "IsNeedSecondSettleInfo");
        d.put("IsNeedSecondSettleInfo", !second.isEmpty() ? second : str(channel, "IsNeedSecondSettleInfo").isEmpty()
                ? "0" : str(channel, "IsNeedSecondSettleInfo"));
        for (String flag : new String[] {"IsEContral", "IsJoinBankActivity"}) {
            d.put(flag, str(m, flag).isEmpty() ? "0" : str(m, flag));
        }
        for (String k : new String[] {"BankActivityProvinceID", "BankActivityProvinceName", "BankActivityCityID", "BankActivityCityName"}) {
            d.put(k, "1".equals(d.get("IsJoinBankActivity")) ? or(str(channel, k), m, k) : null);
        }
        d.put("IsCanEditIntoChannel", str(m, "IsCanEditIntoChannel").isEmpty() ? "1" : str(m, "IsCanEditIntoChannel"));
        d.put("CurrentIntoSchedule", str(m, "CurrentIntoSchedule").isEmpty() ? "0" : str(m, "CurrentIntoSchedule"));
        d.put("AccountType", str(m, "AccountType"));

        // the bank that recommended the merchant (Source "2" / "5"): its branch, head bank and places
        Map<String, Object> service = db.first("bank_services", "BankID", str(m, "BankServiceID"));
        if (service != null) {
            d.put("BankServiceName", str(service, "BankName"));
            d.put("HeadBankServiceID", str(service, "BankServiceID"));
            d.put("HeadBankServiceName", name("banks", "BankID", str(service, "BankServiceID"), "BankName"));
            d.put("BankProvinceAreaID", str(service, "ProvinceAreaID"));
            d.put("BankProvinceAreaName", name("areas", "AreaID", str(service, "ProvinceAreaID"), "AreaName"));
            d.put("BankCityAreaID", str(service, "CityAreaID"));
            d.put("BankCityAreaName", name("areas", "AreaID", str(service, "CityAreaID"), "AreaName"));
        }

        if (type.equals("2")) {
            d.put("ReserveAccountType", or("", m, "ReserveSettleAccountType"));
            d.put("ReserveAccountName", or("", m, "ReserveSettleAccountName"));
            d.put("ReserveAccountNumber", or("", m, "ReserveSettleAccountNumber"));
            Map<String, Object> branch = db.first("branch_banks", "BankBranchID", str(m, "ReserveSettleAccountBankBranchID"));
            d.put("ReserveBranchBankID", or("", m, "ReserveSettleAccountBankBranchID"));
            d.put("ReserveBranchBankName", or(str(branch, "BankBranchName"), m, "ReserveBranchBankName"));
            d.put("ReserveBankID", or(str(branch, "BankID"), m, "ReserveBankID"));
            d.put("ReserveBankName", or(name("banks", "BankID", str(branch, "BankID"), "BankName"), m, "ReserveBankName"));
        } else {
            String cert = or(str(m, "CertTypeID"), m, "CertId");
            d.put("CertId", cert);
            d.put("CertName", or(cert == null ? "" : name("cert_types", "CertId", cert, "CertName"), m, "CertName"));
        }
        Object pics = m.get("picInfo");
        d.put("picInfo", pics instanceof List ? pics : new ArrayList<>());
        return ok(d);
    }

    /** The name field of the row whose key is id ("" when there is none). */
    private String name(String table, String key, String id, String field) {
        return id.isEmpty() ? "" : str(db.first(table, key, id), field);
    }

    /** The looked-up value, else the one stored on the merchant, else null (not known). */
    private static String or(String found, Map<String, Object> m, String field) {
        String value = found.isEmpty() ? str(m, field) : found;
        return value.isEmpty() ? null : value;
    }

    private static String agentName(Map<String, Object> agent) {
        return str(agent, "AgentName").isEmpty() ? str(agent, "BodyName") : str(agent, "AgentName");
    }
}
