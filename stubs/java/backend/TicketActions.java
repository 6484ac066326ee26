/*
 * Part of the stand-in for the app's backend server: invoice templates and invoicing records (jobs E7, E8).
 * Templates are the rows of table "invoiceTemplets" (one per merchant, InvoiceType "1" ordinary,
 * "2" special, "3" electronic ordinary), records those of "invoiceInfos" (one per template and
 * month; OpenStatus "0" not opened, "1" opened; AuditStatus "0" not audited, "1" passed,
 * "2" refused). Both belong to the body (BodyID) that made them; a template names one of the
 * body's own completed merchants (table "merchants").
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.CoreActions.pick;
import static backend.StubServer.fail;
import static backend.StubServer.ok;
import static backend.Store.str;

class TicketActions {

    private static final String[] TEMPLET_FIELDS = {"MerchantID", "InvoiceType", "InvoiceName", "TaxNumber",
            "RegisterAddress", "RegisterTelephone", "OpenAccountBank", "BankAccount", "AddresseeName",
            "MobileTelphone", "Address", "Email", "Remark"};

    void register(StubServer s) {
        Store db = s.store;
        s.action("GetDirectMerchantInfo", f -> {
            List<Map<String, Object>> rows = db.find("merchants", m -> direct(m, f) && matches(m, f.get("MerchantInfo")));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> m : Store.page(rows, f.get("StartPage"), f.get("PageSize"), 20)) {
                data.add(pick(m, "MerchantID", "MerchantCode", "MerchantName"));
            }
            return ok(data);
        });
        s.action("GetInvoiceTemplet", f -> {
            List<Map<String, Object>> rows = newestFirst(db.find("invoiceTemplets",
                    t -> own(t, f) && matches(merchant(db, t), f.get("MerchantInfo"))));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> t : Store.page(rows, f.get("StartPage"), f.get("PageSize"), 10)) {
                Map<String, Object> row = pick(t, "InvoiceTempletID");
                row.putAll(pick(merchant(db, t), "MerchantCode", "MerchantName"));
                data.add(row);
            }
            return ok(data);
        });
        s.action("GetInvoiceTempletDetail", f -> {
            Map<String, Object> t = templet(db, f);
            if (t == null) {
                return fail("发票模板不存在");
            }
            Map<String, Object> data = pick(t, TEMPLET_FIELDS);
            data.putAll(pick(merchant(db, t), "MerchantCode", "MerchantName"));
            data.put("InvoiceType", typeName(str(t, "InvoiceType")));
            return ok(data);
        });
        s.action("AddInvoiceTemplet", f -> {
            String refusal = check(db, f, null);
            if (refusal != null) {
                return fail(refusal);
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("InvoiceTempletID", "IT" + db.newId());
            t.put("BodyID", f.get("BodyID"));
            copy(f, t);
            db.insert("invoiceTemplets", t);
            return ok(pick(t, "InvoiceTempletID"));
        });
        s.action("EditInvoiceTemplet", f -> {
            Map<String, Object> t = templet(db, f);
            if (t == null) {
                return fail("发票模板不存在");
            }
            String refusal = check(db, f, t);
            if (refusal != null) {
                return fail(refusal);
            }
            copy(f, t);
            return ok(null);
        });
        s.action("ApplyOpenInvoice", f -> {
            Map<String, Object> t = templet(db, f);
            if (t == null) {
                return fail("发票模板不存在");
            }
            String ym = f.getOrDefault("YearAndMonth", "");
            if (!ym.matches("\\d{6}") || ym.compareTo(new SimpleDateFormat("yyyyMM").format(new Date())) > 0) {
                return fail("开票月份有误");
            }
            String year = ym.substring(0, 4);
            String month = ym.substring(4);
            boolean applied = !db.find("invoiceInfos", r -> str(r, "InvoiceTempletID").equals(str(t, "InvoiceTempletID"))
                    && str(r, "OpenInvoiceYear").equals(year) && str(r, "OpenInvoiceMonth").equals(month)).isEmpty();
            if (applied) {
                return fail("该月份已申请过开票");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("InvoiceInfoID", "II" + db.newId());
            r.put("BodyID", f.get("BodyID"));
            r.put("InvoiceTempletID", str(t, "InvoiceTempletID"));
            r.put("MerchantID", str(t, "MerchantID"));
            r.put("OpenInvoiceYear", year);
            r.put("OpenInvoiceMonth", month);
            String money = str(merchant(db, t), "TradeMoney");
            r.put("Money", money.isEmpty() ? "0.00" : money);
            r.put("OpenStatus", "0");
            r.put("AuditStatus", "0");
            r.put("AuditMsg", "");
            r.put("ApplyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            db.insert("invoiceInfos", r);
            return ok(null);
        });
        s.action("GetInvoiceInfo", f -> {
            List<Map<String, Object>> rows = newestFirst(db.find("invoiceInfos", r -> own(r, f)
                    && matches(merchant(db, r), f.get("MerchantInfo"))
                    && same(r, "OpenStatus", f.get("OpenStatus")) && same(r, "AuditStatus", f.get("AuditStatus"))
                    && same(r, "OpenInvoiceYear", f.get("Year")) && sameMonth(r, f.get("Month"))));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> r : rows) {
                Map<String, Object> m = merchant(db, r);
                Map<String, Object> row = pick(r, "InvoiceInfoID", "OpenInvoiceYear", "OpenInvoiceMonth", "ApplyTime");
                row.put("MerchantInfo", str(m, "MerchantCode") + "-" + str(m, "MerchantName"));
                row.put("AuditingStatus", auditName(str(r, "AuditStatus")));
                row.put("OpenInvoiceStatus", openName(str(r, "OpenStatus")));
                data.add(row);
            }
            return ok(data);
        });
        s.action("GetInvoiceInfoDetail", f -> {
            Map<String, Object> r = db.first("invoiceInfos", "InvoiceInfoID", f.get("InvoiceInfoID"));
            if (r == null || !own(r, f)) {
                return fail("开票记录不存在");
            }
            Map<String, Object> data = pick(merchant(db, r), "MerchantCode", "MerchantName");
            data.putAll(pick(r, "OpenInvoiceYear", "OpenInvoiceMonth", "Money", "AuditMsg"));
            data.put("AuditStatus", auditName(str(r, "AuditStatus")));
            data.put("OpenStatus", openName(str(r, "OpenStatus")));
            return ok(data);
        });
    }

    /** The refusal of a template's fields (null when they do), as the form asks them. */
    private static String check(Store db, Map<String, String> f, Map<String, Object> editing) {
        Map<String, Object> m = db.first("merchants", "MerchantID", f.get("MerchantID"));
        if (m == null || !direct(m, f)) {
            return "请选择要开票的商户";
        }
        String type = f.getOrDefault("InvoiceType", "");
        if (typeName(type).isEmpty()) {
            return "请选择发票类型";
        }
        String[][] required = {{"InvoiceName", "请输入发票抬头", ""}, {"TaxNumber", "请输入纳税人识别号", ""},
                {"RegisterAddress", "请输入注册地址", "2"}, {"RegisterTelephone", "请输入登记电话", "2"},
                {"OpenAccountBank", "请输入开户银行", "2"}, {"BankAccount", "请输入银行账号", "2"},
                {"AddresseeName", "请输入收件人姓名", ""}, {"MobileTelphone", "请输入收件人手机号", ""},
                {"Address", "请输入收件人地址", ""}};
        for (String[] r : required) {
            if ((r[2].isEmpty() || r[2].equals(type)) && f.getOrDefault(r[0], "").trim().isEmpty()) {
                return r[1];
            }
        }
        boolean taken = !db.find("invoiceTemplets", t -> t != editing && own(t, f)
                && str(t, "MerchantID").equals(f.get("MerchantID"))).isEmpty();
        return taken ? "该商户已有发票模板" : null;
    }

    private static void copy(Map<String, String> f, Map<String, Object> t) {
        for (String field : TEMPLET_FIELDS) {
            t.put(field, f.getOrDefault(field, ""));
        }
    }

    private static Map<String, Object> templet(Store db, Map<String, String> f) {
        Map<String, Object> t = db.first("invoiceTemplets", "InvoiceTempletID", f.get("InvoiceTempletID"));
        return t != null && own(t, f) ? t : null;
    }

    private static Map<String, Object> merchant(Store db, Map<String, Object> row) {
        Map<String, Object> m = db.first("merchants", "MerchantID", str(row, "MerchantID"));
        return m == null ? new LinkedHashMap<>() : m;
    }

    private static boolean own(Map<String, Object> row, Map<String, String> f) {
        return str(row, "BodyID").equals(f.get("BodyID"));
    }

    /** A completed merchant directly under the body. */
    private static boolean direct(Map<String, Object> m, Map<String, String> f) {
        return str(m, "AgentID").equals(f.get("BodyID")) && str(m, "MerchantStatus").equals("4");
    }

    private static boolean matches(Map<String, Object> m, String keyword) {
        return keyword == null || keyword.trim().isEmpty()
                || str(m, "MerchantCode").contains(keyword.trim()) || str(m, "MerchantName").contains(keyword.trim());
    }

    private static boolean same(Map<String, Object> row, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || str(row, field).equals(wanted);
    }

    private static boolean sameMonth(Map<String, Object> row, String wanted) {
        return wanted == null || wanted.isEmpty()
                || str(row, "OpenInvoiceMonth").replaceFirst("^0", "").equals(wanted.trim().replaceFirst("^0", ""));
    }

    /** Rows added later first (seeded rows in file order after them). */
    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static String typeName(String type) {
        switch (type) {
            case "1":
                return "普通增值税发票";
            case "2":
                return "专用增值税发票";
            case "3":
                return "电子普通增值税发票";
            default:
                return "";
        }
    }

    private static String openName(String status) {
        return status.equals("1") ? "已开票" : "未开票";
    }

    private static String auditName(String status) {
        switch (status) {
            case "1":
                return "审核通过";
            case "2":
                return "审核不通过";
            default:
                return "未审核";
        }
    }
}
