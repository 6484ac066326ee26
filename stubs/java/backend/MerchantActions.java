/*
 * Part of the stand-in for the app's backend server: the merchant list, detail, review submit and the shared pickers (jobs B1-B8).
 *
 * Records (seeded from stubs/data/merchant.json, joined with the other files' tables):
 *  - merchants (shared): MerchantID, AgentID (the owning agent's BodyID), MerchantType ("0" enterprise,
 *    "1" micro, "2" self-employed, "4" other; absent for a merchant of no type, which the old edit
 *    wizard knows by WizardType "0" / "1" / "2" instead), MerchantStatus ("0" unsubmitted, "1" auditing,
 *    "4" completed, "5" returned), MerchantName, MerchantCode, CreateTime, ConfigStatus ("1" configured, else configuring; completed merchants),
 *    IntoChannelID, IsEContral / EContralStep (e-contract: "1" to apply, "2" applied, "3" code sent,
 *    "4" signed), Apititude (the picture types of the last submit), picInfo [{picType, picUrl, picID}],
 *    WechatMerchantNumber, AlipayMerchantNumber, and every field the forms post under its own name
 *    (GetMerchantInfo answers the wizard's card and account types by name, as the wizard reads them).
 *  - policies: MerchantID, FieldName, FieldVal (a merchant's policy / subsidy lines).
 *  - agents (shared): service providers (BodyType "1") and salesmen ("2"); an agent's parent is
 *    BelongAgentID, else the one before it in AgentTreeID.
 *  - dockers: DockerID, DockerName, AgentID.
 *  - areas: AreaID, AreaName, ParentAreaID ("" for a province).
 *  - banks: BankID, BankName, Channels (ChannelIDs that take the bank, comma-separated; absent: all).
 *  - branch_banks: BankBranchID, BankBranchName, BankID.
 *  - bank_services: the banks' service branches: BankID, BankName, BankAreaID, BankAreaName,
 *    BankServiceID (the head bank service), ProvinceAreaID, CityAreaID.
 *  - cert_types: CertId, CertName (institution licence types).
 *  - channels: ChannelID, ChannelName, ChannelAlias, IsSupportEContral, IsAutoAudit ("1": a merchant
 *    of this channel is submitted to the automatic pre-review).
 *  - rate_templates: AgentRateTemplateID, TemplateCode, TemplateName, AgentID and the rates of
 *    RateTempDetailBean (DebitRate, CreditRate, ...).
 *  - mcc_types: MccType, MccTypeChn, MerchantTypes (types it serves, comma-separated; absent: all);
 *    mccs: Mcc, MccChn, MccType.
 */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static backend.CoreActions.pick;
import static backend.StubServer.fail;
import static backend.StubServer.ok;
import static backend.Store.str;

class MerchantActions {

    static final String HOST = "http://localhost:" + StubServer.DEFAULT_PORT;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<String, String> CARD_TYPES = Map.of("1", "身份证", "2", "军官证", "3", "护照", "4", "士兵证",
            "5", "香港居民来往内地通行证", "6", "台湾同胞来往内地通行证", "7", "澳门来往内地通行证");
    private static final Set<String> NOT_STORED = Set.of("BodyID", "UserCode", "Timespan", "sign", "action");

    private Store db;

    void register(StubServer s) {
        db = s.store;
        s.file("/merpic/*", ex -> picture(ex.getRequestURI().getPath()));
        s.file("/merauth/*", ex -> TerminalActions.qrPng(HOST + ex.getRequestURI().getPath()));
        s.file("/contract/*", ex -> ("<html><body><h3>商户电子合同</h3><p>" + ex.getRequestURI().getPath()
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8));

        // B1 the list, by status tab and keyword, one page at a time, with the counts
        s.action("GetMyMerchant", f -> {
            List<Map<String, Object>> mine = db.find("merchants", m -> owned(m, f.get("BodyID")));
            String status = f.getOrDefault("MerchantStatus", "-1");
            String key = f.getOrDefault("MerchantInfo", "").trim();
            List<Map<String, Object>> rows = mine.stream()
                    .filter(m -> status.isEmpty() || status.equals("-1") || status.equals(statusOf(m)))
                    .filter(m -> key.isEmpty() || str(m, "MerchantName").contains(key) || str(m, "MerchantCode").contains(key))
                    .sorted(Comparator.comparing((Map<String, Object> m) -> str(m, "CreateTime")).reversed())
                    .map(this::listRow)
                    .collect(Collectors.toList());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("AllCount", String.valueOf(mine.size()));
            data.put("AuditingCount", count(mine, "1"));
            data.put("UnSubmitCount", count(mine, "0"));
            data.put("BackCount", count(mine, "5"));
            data.put("MerchantListInfo", Store.page(rows, f.get("StartPage"), f.get("PageSize"), 10));
            return ok(data);
        });

        // B3 e-contract, B4 policy
        s.action("GetElcContract", f -> {
            Map<String, Object> m = db.first("merchants", "MerchantID", f.get("MerchantID"));
            if (m == null) {
                return fail("商户不存在");
            }
            if (!"1".equals(str(m, "IsEContral")) || !"4".equals(str(m, "EContralStep"))) {
                return fail("该商户未签署电子合同");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ContractAddress", HOST + "/contract/" + str(m, "MerchantID") + ".html");
            return ok(data);
        });
        s.action("GetPolicyInfo", f -> {
            List<Map<String, Object>> lines = db.find("policies", r -> str(r, "MerchantID").equals(f.get("MerchantID")));
            if (lines.isEmpty()) {
                return fail("该商户暂无政策信息");
            }
            return ok(lines.stream().map(r -> pick(r, "FieldName", "FieldVal")).collect(Collectors.toList()));
        });

        // B5 submit for review
        s.action("Preposition4Commit", f -> {
            Map<String, Object> m = db.first("merchants", "MerchantID", f.get("MerchantID"));
            String refusal = submittable(m);
            if (refusal != null) {
                return fail(refusal);
            }
            m.put("Apititude", f.getOrDefault("Apititude", ""));
            Map<String, Object> channel = db.first("channels", "ChannelID", str(m, "IntoChannelID"));
            Map<String, Object> data = new LinkedHashMap<>();
            if ("1".equals(str(m, "IsEContral"))) {
                String step = str(m, "EContralStep");
                data.put("NextPosition", "3");
                data.put("ContractStep", step.isEmpty() ? "1" : step);
            } else {
                data.put("NextPosition", "1".equals(str(channel, "IsAutoAudit")) ? "2" : "1");
                data.put("ContractStep", "");
            }
            return ok(data);
        });
        s.action("Commit4Merchant", f -> {
            Map<String, Object> m = db.first("merchants", "MerchantID", f.get("MerchantID"));
            String refusal = submittable(m);
            if (refusal != null) {
                return fail(refusal);
            }
            m.put("Apititude", f.getOrDefault("Apititude", ""));
            m.put("MerchantStatus", "1");
            return message(ok(idOf(m)), "商户提交成功");
        });
        s.action("Commit4Contract", f -> {
            Map<String, Object> m = db.first("merchants", "MerchantID", f.get("MerchantID"));
            String refusal = submittable(m);
            if (refusal != null) {
                return fail(refusal);
            }
            if (!"1".equals(str(m, "IsEContral"))) {
                return fail("该商户未选择电子协议");
            }
            m.put("Apititude", f.getOrDefault("Apititude", ""));
            m.put("EContralStep", "2");
            return message(ok(idOf(m)), "电子协议申请成功");
        });

        // B6 authentication QR codes of a completed merchant
        s.action("GetWxAuthQrCode", f -> auth(f.get("MerchantID"), "wx"));
        s.action("GetZfbAuthQrCode", f -> auth(f.get("MerchantID"), "zfb"));

        // B7 the old edit wizard
        s.action("GetMerchantInfo", f -> {
            Map<String, Object> m = db.first("merchants", "MerchantID", f.get("MerchantID"));
            if (m == null) {
                return fail("商户不存在");
            }
            return ok(detail(m));
        });
        s.action("AddMerchantFirstStep", f -> {
            Map<String, Object> m = db.first("merchants", "MerchantID", f.get("MerchantID"));
            if (m == null) {
                if (!f.getOrDefault("MerchantID", "").isEmpty()) {
                    return fail("商户不存在");
                }
                m = new LinkedHashMap<>();
                String id = db.newId();
                m.put("MerchantID", "B" + id);
                m.put("MerchantCode", "M85" + id);
                m.put("MerchantStatus", "0");
                m.put("CreateTime", LocalDateTime.now().format(TIME));
                db.insert("merchants", m);
            }
            if (f.getOrDefault("MerchantName", "").trim().isEmpty()) {
                return fail("请输入商户名称");
            }
            boolean typed = !str(m, "MerchantType").isEmpty();
            store(m, f);
            if (!typed) {
                // a merchant of no type keeps none: the type the wizard posts is the wizard's own
                m.put("WizardType", str(m, "MerchantType"));
                m.remove("MerchantType");
            }
            return ok(idOf(m));
        });
        for (String step : List.of("AddMerchantSecondStep", "AddMerchantThirdStep", "AddMerchantFourthStep", "AddMerchantFifthStep")) {
            s.action(step, f -> {
                Map<String, Object> m = db.first("merchants", "MerchantID", f.get("MerchantID"));
                if (m == null) {
                    return fail("商户不存在");
                }
                store(m, f);
                return ok(idOf(m));
            });
        }

        // the shared pickers
        s.action("GetAgent", f -> {
            String tree = f.getOrDefault("AgentTreeID", "");
            return ok(agents(a -> "1".equals(str(a, "BodyType"))
                    && (tree.isEmpty() || str(a, "AgentTreeID").equals(tree) || str(a, "AgentTreeID").startsWith(tree + "-")), f.get("Keyword")));
        });
        s.action("GetDirectAgent", f -> ok(agents(a -> "1".equals(str(a, "BodyType"))
                && parentOf(a).equals(f.get("BodyID")), f.get("Keyword"))));
        s.action("GetOperationer", f -> {
            String key = f.getOrDefault("Keyword", "");
            return ok(db.find("agents", a -> "2".equals(str(a, "BodyType")) && parentOf(a).equals(f.get("AgentID"))
                    && (key.isEmpty() || nameOf(a).contains(key))).stream().map(a -> {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("OperationerID", str(a, "BodyID"));
                        row.put("OperationerName", nameOf(a));
                        return row;
                    }).collect(Collectors.toList()));
        });
        s.action("GetDocker", f -> ok(list("dockers", r -> str(r, "AgentID").equals(f.get("AgentID"))
                && has(r, "DockerName", f.get("Keyword")), "DockerID", "DockerName")));
        s.action("GetArea", f -> ok(list("areas", r -> str(r, "ParentAreaID").equals(f.getOrDefault("ParentAreaID", "")),
                "AreaID", "AreaName")));
        s.action("GetBank", f -> ok(list("banks", r -> has(r, "BankName", f.get("KeyWord")), "BankID", "BankName")));
        s.action("GetBankByChnanel", f -> ok(list("banks", r -> has(r, "BankName", f.get("KeyWord"))
                && inList(r, "Channels", f.get("ChannelID")), "BankID", "BankName")));
        s.action("GetBranchBankInfo", f -> ok(list("branch_banks", r -> str(r, "BankID").equals(f.get("BankID"))
                && has(r, "BankBranchName", f.get("KeyWord")), "BankBranchID", "BankBranchName")));
        s.action("GetBranchBankInfoByChannel", f -> {
            Map<String, Object> bank = db.first("banks", "BankID", f.get("BankID"));
            if (bank != null && !inList(bank, "Channels", f.get("ChannelID"))) {
                return fail("该通道不支持此银行");
            }
            return ok(list("branch_banks", r -> str(r, "BankID").equals(f.get("BankID"))
                    && has(r, "BankBranchName", f.get("KeyWord")), "BankBranchID", "BankBranchName"));
        });
        s.action("GetBankService4Branch", f -> ok(list("bank_services", r -> same(r, "BankServiceID", f.get("BankServiceID"))
                && same(r, "ProvinceAreaID", f.get("ProvinceAreaID")) && same(r, "CityAreaID", f.get("CityAreaID"))
                && has(r, "BankName", f.get("BankName")), "BankID", "BankName", "BankAreaID", "BankAreaName")));
        s.action("SelectCertType", f -> ok(list("cert_types", r -> true, "CertId", "CertName")));
        s.action("GetAgentIntoChannelAndRateTemp", f -> {
            if (db.first("agents", "BodyID", f.get("AgentID")) == null) {
                return fail("请先选择所属服务商");
            }
            List<Map<String, Object>> templates = list("rate_templates", r -> str(r, "AgentID").equals(f.get("AgentID")),
                    "AgentRateTemplateID", "TemplateCode", "TemplateName");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("HasRateTemplete", templates.isEmpty() ? "0" : "1");
            data.put("IntoChannels", list("channels", r -> true, "ChannelID", "ChannelName", "ChannelAlias", "IsSupportEContral"));
            data.put("RateTemplates", templates);
            return ok(data);
        });
        s.action("NewGetMccType", f -> ok(list("mcc_types", r -> inList(r, "MerchantTypes", f.get("MerchantType")),
                "MccType", "MccTypeChn")));
        s.action("NewGetMccInfo", f -> {
            String key = f.getOrDefault("Keyword", "");
            return ok(list("mccs", r -> str(r, "MccType").equals(f.get("MccType"))
                    && (key.isEmpty() || str(r, "MccChn").contains(key) || str(r, "Mcc").contains(key)), "Mcc", "MccChn"));
        });
    }

    private static Map<String, Object> message(Map<String, Object> answer, String msg) {
        answer.put("msg", msg);
        return answer;
    }

    private static Map<String, Object> idOf(Map<String, Object> m) {
        return pick(m, "MerchantID");
    }

    private static boolean owned(Map<String, Object> m, String bodyId) {
        return str(m, "AgentID").equals(bodyId) || str(m, "OperationerID").equals(bodyId);
    }

    private static String statusOf(Map<String, Object> m) {
        String status = str(m, "MerchantStatus");
        return status.isEmpty() ? "0" : status;
    }

    private static String count(List<Map<String, Object>> rows, String status) {
        return String.valueOf(rows.stream().filter(m -> statusOf(m).equals(status)).count());
    }

    private static String orNull(String s) {
        return s.isEmpty() ? null : s;
    }

    /** One row of the list, in the shape of MyMerchantListBean.DataBean.MerchantListInfoBean. */
    private Map<String, Object> listRow(Map<String, Object> m) {
        Map<String, Object> row = pick(m, "MerchantID", "MerchantCode", "MerchantName", "CreateTime");
        String status = str(m, "MerchantStatus");
        row.put("MerchantStatus", orNull(status));
        row.put("MerchantStatusChn", orNull(Map.of("0", "未提交", "1", "待审核", "4", "已完成", "5", "退回").getOrDefault(status, "")));
        row.put("MerchantType", orNull(Map.of("0", "企业", "1", "自然人", "2", "个体商户", "4", "其他组织机构")
                .getOrDefault(str(m, "MerchantType"), "")));
        if (status.equals("4")) {
            String config = str(m, "ConfigStatus").isEmpty() ? "1" : str(m, "ConfigStatus");
            row.put("ConfigStatus", config);
            row.put("ConfigStatusChn", config.equals("1") ? "已完成" : "配置中");
        } else {
            row.put("ConfigStatus", null);
            row.put("ConfigStatusChn", null);
        }
        return row;
    }

    private static String submittable(Map<String, Object> m) {
        if (m == null) {
            return "商户不存在";
        }
        if (statusOf(m).equals("1")) {
            return "商户已提交审核，请勿重复提交";
        }
        if (statusOf(m).equals("4")) {
            return "商户已进件完成";
        }
        return null;
    }

    private Map<String, Object> auth(String merchantId, String type) {
        Map<String, Object> m = db.first("merchants", "MerchantID", merchantId);
        if (m == null) {
            return fail("商户不存在");
        }
        if (!statusOf(m).equals("4")) {
            return fail("商户未进件完成，不能认证");
        }
        boolean wx = type.equals("wx");
        String code = str(m, wx ? "WechatMerchantNumber" : "AlipayMerchantNumber");
        if (code.isEmpty()) {
            code = (wx ? "WX" : "ZFB") + str(m, "MerchantCode");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Msg", wx ? "<p>请商户法人使用<b>微信</b>扫描下方二维码，按提示完成商家认证。</p>"
                : "<p>请商户法人使用<b>支付宝</b>扫描下方二维码，按提示完成商家认证。</p>");
        data.put("MerchantName", str(m, "MerchantName"));
        data.put("QrCodeAddress", HOST + "/merauth/" + type + "/" + merchantId + ".png");
        data.put("SubMerCode", code);
        data.put("ChannelQrCodeAddress", HOST + "/merauth/" + type + "/channel/" + merchantId + ".png");
        return ok(data);
    }

    /** Stores the posted fields on the merchant, under the posted names. */
    private void store(Map<String, Object> m, Map<String, String> f) {
        f.forEach((k, v) -> {
            if (!NOT_STORED.contains(k)) {
                m.put(k, v);
            }
        });
        if (!f.getOrDefault("AgentID", "").isEmpty()) {
            m.put("AgentID", f.get("AgentID"));
        }
    }

    /** GetMerchantInfo's answer (MerchantDetailBean.DataBean): the stored fields, with the names of the ids. */
    private Map<String, Object> detail(Map<String, Object> m) {
        Map<String, Object> d = new LinkedHashMap<>();
        m.forEach((k, v) -> d.put(k, k.equals("picInfo") ? v : str(m, k)));
        d.put("MerchantType", str(m, "MerchantType").isEmpty() ? str(m, "WizardType") : str(m, "MerchantType"));
        // the types as the wizard shows them
        d.put("AccountType", Map.of("0", "对公", "1", "法人", "2", "股东").getOrDefault(str(m, "AccountType"), ""));
        d.put("LegalCerType", CARD_TYPES.getOrDefault(str(m, "LegalCerType"), null));
        d.put("SettlePersonalCerType", CARD_TYPES.getOrDefault(str(m, "SettlePersonalCerType"), null));
        d.put("TxMode", str(m, "TXMode"));
        d.put("AgentName", named(m, "AgentName", "agents", "BodyID", "AgentID", "AgentName"));
        d.put("OperationerName", named(m, "OperationerName", "agents", "BodyID", "OperationerID", "AgentName"));
        d.put("DockerName", named(m, "DockerName", "dockers", "DockerID", "DockerID", "DockerName"));
        d.put("MccName", named(m, "MccName", "mccs", "Mcc", "Mcc", "MccChn"));
        d.put("ProvinceName", named(m, "ProvinceName", "areas", "AreaID", "ProvinceID", "AreaName"));
        d.put("CityName", named(m, "CityName", "areas", "AreaID", "CityID", "AreaName"));
        d.put("CountyName", named(m, "CountyName", "areas", "AreaID", "CountyID", "AreaName"));
        d.put("BankName", named(m, "BankName", "banks", "BankID", "BankID", "BankName"));
        d.put("BranchBankName", named(m, "BranchBankName", "branch_banks", "BankBranchID", "BranchBankID", "BankBranchName"));
        for (String k : List.of("ProvinceID", "CityID", "CountyID")) {
            d.put(k, orNull(str(m, k)));
        }
        return d;
    }

    /** The name of the row the id field names (looked up in table by key), else the stored name. */
    private String named(Map<String, Object> m, String nameField, String table, String key, String idField, String field) {
        Map<String, Object> row = str(m, idField).isEmpty() ? null : db.first(table, key, str(m, idField));
        return row == null ? orNull(str(m, nameField)) : (field.equals("AgentName") ? nameOf(row) : str(row, field));
    }

    private static String nameOf(Map<String, Object> agent) {
        return str(agent, "AgentName").isEmpty() ? str(agent, "BodyName") : str(agent, "AgentName");
    }

    /** An agent's parent: BelongAgentID, else the one before it in AgentTreeID. */
    private static String parentOf(Map<String, Object> a) {
        if (!str(a, "BelongAgentID").isEmpty()) {
            return str(a, "BelongAgentID");
        }
        List<String> tree = Arrays.asList(str(a, "AgentTreeID").split("-"));
        return tree.size() < 2 ? "" : tree.get(tree.size() - 2);
    }

    private List<Map<String, Object>> agents(Predicate<Map<String, Object>> filter, String keyword) {
        String key = keyword == null ? "" : keyword;
        return db.find("agents", a -> filter.test(a) && (key.isEmpty() || nameOf(a).contains(key))).stream().map(a -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("AgentID", str(a, "BodyID"));
            row.put("AgentName", nameOf(a));
            row.put("AgentTreeID", str(a, "AgentTreeID"));
            return row;
        }).collect(Collectors.toList());
    }

    private List<Map<String, Object>> list(String table, Predicate<Map<String, Object>> filter, String... fields) {
        return db.find(table, filter).stream().map(r -> pick(r, fields)).collect(Collectors.toList());
    }

    private static boolean has(Map<String, Object> r, String field, String keyword) {
        return keyword == null || keyword.trim().isEmpty() || str(r, field).contains(keyword.trim());
    }

    private static boolean same(Map<String, Object> r, String field, String value) {
        return value == null || value.isEmpty() || str(r, field).equals(value);
    }

    /** Whether value is among the row's comma-separated list (an absent list or value: yes). */
    private static boolean inList(Map<String, Object> r, String field, String value) {
        return value == null || value.isEmpty() || str(r, field).isEmpty() || Arrays.asList(str(r, field).split(",")).contains(value);
    }

    /** A plain placeholder photo, its colour taken from the name. */
    private static byte[] picture(String path) {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x406080 + (path.hashCode() & 0x3F3F3F)));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            return new byte[0];
        }
        return out.toByteArray();
    }
}
