/*
 * Part of the stand-in for the app's backend server: the enterprise and micro merchant forms, the report product, photos and the e-contract (jobs C1, C2, C5-C7).
 *
 * Each step (CompanyIn4*Step for MerchantType "0", MircoIn4*Step for "1") stores what it posts on the
 * merchant's row of the shared table "merchants", under the posted field names; the first step without
 * a MerchantID adds the row (MerchantStatus "0"); the first step also keeps the names of the product
 * and of the recommending bank on the row. CurrentIntoSchedule keeps the furthest step done, at most
 * the last tab's index (the tab an edit opens on). GetCompanyMerchantInfo / GetMircoMerchantInfo
 * answer a row of their own type in the shape of CompanyBean / MirMerchantBean: the stored fields
 * (null when empty), the names of the ids (looked up in the tables MerchantActions describes), the
 * product's category and bank activity, the reserve account under the names the bean reads, the flags
 * the forms compare (IsEContral, IsJoinBankActivity, IsCanEditIntoChannel, IsNeedSecondSettleInfo:
 * the merchant's own, else its product's, else "0") and the pictures (picInfo).
 *
 * Records of stubs/data/companymicro.json (joined with the other files' tables):
 *  - channel_categories: ChannelCategoryID, ChannelCategoryName, Channels (the ids of products seeded
 *    elsewhere without a category; they get it when the server starts).
 *  - channels (more products): ChannelCategoryID; a bank-activity product also has
 *    BankActivityProvinceID/Name and BankActivityCityID/Name; IsNeedSecondSettleInfo "1" asks for a
 *    reserve settlement account.
 *  - aptitude_types: the qualification pictures a form asks for: MerchantType, AccountTypes
 *    (comma-separated), AptitudesType, AptitudesTypeName, IsMust ("0" optional).
 *  - aptitude_files: the pictures UploadAptitudes received (File, Content base64), served under
 *    /aptitude/; a merchant's picInfo lists its pictures {picType, picUrl, picID}.
 *  - contract_sms: the e-contract codes sent (MerchantID, Mobile, VerifyCode).
 *  - merchants "CM..." of agent 10087 (with its salesman 20002 and docker D601).
 * The e-contract: EContralStep "2" applied (MerchantActions' Commit4Contract), "3" code sent, "4" signed;
 * Commit4MerchantAuto submits a merchant (signed, when it chose the e-contract) for review.
 */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static backend.CoreActions.pick;
import static backend.StubServer.fail;
import static backend.StubServer.ok;
import static backend.Store.str;

class CompanyMicroActions {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> NOT_STORED = Set.of("BodyID", "UserCode", "Timespan", "sign", "action");
    private static final String[] STEPS = {"FirstStep", "SecondStep", "ThirdStep", "FourthStep"};
    private static final String[] CHANNEL = {"ChannelID", "ChannelName", "ChannelAlias", "IsSupportEContral"};
    private static final String[] RATES = {"DebitRate", "DebitLimit", "CreditRate", "DoubleDebitRate", "DoubleCreditRate",
            "WechatRate", "AliRate", "ProductRate", "UnionPay1000UpDebit", "UnionPay1000UpDebitLimit", "UnionPay1000UpCreditRate",
            "UnionPay1000DownDebit", "UnionPay1000DownDebitLimit", "UnionPay1000DownCreditRate"};

    private final Random random = new Random();
    private Store db;

    void register(StubServer s) {
        db = s.store;
        for (Map<String, Object> c : db.table("channel_categories")) {
            for (String id : str(c, "Channels").split(",")) {
                Map<String, Object> channel = db.first("channels", "ChannelID", id.trim());
                if (channel != null && str(channel, "ChannelCategoryID").isEmpty()) {
                    channel.put("ChannelCategoryID", str(c, "ChannelCategoryID"));
                }
            }
        }
        s.file("/aptitude/*", ex -> picture(ex.getRequestURI().getPath()));

        // C1, C2 the steps and the edit forms' loads
        for (int i = 0; i < STEPS.length; i++) {
            int step = i + 1;
            s.action("CompanyIn4" + STEPS[i], f -> step(f, "0", step, 3));
            if (step < 4) {
                s.action("MircoIn4" + STEPS[i], f -> step(f, "1", step, 2));
            }
        }
        s.action("GetCompanyMerchantInfo", f -> info(f, "0"));
        s.action("GetMircoMerchantInfo", f -> info(f, "1"));

        // the forms' pickers: area by product, the recommending bank, the rate template
        s.action("GetAreaByChannel", f -> {
            if (db.first("channels", "ChannelID", f.get("ChannelID")) == null) {
                return fail("请先选择报备产品");
            }
            String parent = f.getOrDefault("ParentAreaID", "");
            return ok(list("areas", r -> str(r, "ParentAreaID").equals(parent), "AreaID", "AreaName"));
        });
        s.action("GetBankService", f -> {
            String parent = f.getOrDefault("ParentBankID", "0");
            if (!parent.isEmpty() && !parent.equals("0")) {
                return services(r -> str(r, "BankServiceID").equals(parent), null);
            }
            Map<String, Map<String, Object>> heads = new LinkedHashMap<>();
            for (Map<String, Object> r : db.table("bank_services")) {
                heads.computeIfAbsent(str(r, "BankServiceID"), id -> bankService(id, headName(id), "", ""));
            }
            return ok(new ArrayList<>(heads.values()));
        });
        s.action("GetBankService4Provice", f -> services(r -> str(r, "BankServiceID").equals(f.get("BankServiceID")),
                "ProvinceAreaID"));
        s.action("GetBankService4City", f -> services(r -> str(r, "BankServiceID").equals(f.get("BankServiceID"))
                && str(r, "ProvinceAreaID").equals(f.get("ProvinceAreaID")), "CityAreaID"));
        s.action("GetRateTempDetail", f -> {
            Map<String, Object> t = db.first("rate_templates", "AgentRateTemplateID", f.get("AgentRateTemplateID"));
            return t == null ? fail("费率模板不存在") : ok(pick(t, RATES));
        });

        // C5 the report product: category, bank activity (area, products), products without activity
        s.action("GetAgentIntoChannelCategory", f -> {
            Map<String, Object> agent = db.first("agents", "BodyID", f.get("AgentID"));
            if (agent == null || !"1".equals(str(agent, "BodyType"))) {
                return fail("请先选择所属服务商");
            }
            return ok(list("channel_categories", c -> !db.find("channels", r -> str(r, "ChannelCategoryID")
                    .equals(str(c, "ChannelCategoryID"))).isEmpty(), "ChannelCategoryID", "ChannelCategoryName"));
        });
        s.action("GetAgentIntoChannel4NotJoinBankActivity", f -> {
            List<Map<String, Object>> rows = list("channels", r -> inCategory(r, f) && str(r, "BankActivityCityID").isEmpty(), CHANNEL);
            return rows.isEmpty() ? fail("该产品大类暂无可报备产品") : ok(rows);
        });
        s.action("GetAgentIntoChannel4JoinBankActivityArea", f -> {
            Map<String, Map<String, Object>> provinces = new LinkedHashMap<>();
            for (Map<String, Object> r : db.find("channels", r -> inCategory(r, f) && !str(r, "BankActivityCityID").isEmpty())) {
                Map<String, Object> p = provinces.computeIfAbsent(str(r, "BankActivityProvinceID"), id -> {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("BankActivityProvinceName", str(r, "BankActivityProvinceName"));
                    row.put("Citys", new ArrayList<Map<String, Object>>());
                    return row;
                });
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> cities = (List<Map<String, Object>>) p.get("Citys");
                if (cities.stream().noneMatch(c -> str(c, "BankActivityCityID").equals(str(r, "BankActivityCityID")))) {
                    cities.add(pick(r, "BankActivityCityID", "BankActivityCityName"));
                }
            }
            return provinces.isEmpty() ? fail("该产品大类暂无银行活动") : ok(new ArrayList<>(provinces.values()));
        });
        s.action("GetAgentIntoChannel4JoinBankActivity", f -> {
            String city = f.getOrDefault("BankActivityCityID", "");
            List<Map<String, Object>> rows = list("channels", r -> inCategory(r, f) && !str(r, "BankActivityCityID").isEmpty()
                    && (city.isEmpty() || str(r, "BankActivityCityID").equals(city)), CHANNEL);
            return rows.isEmpty() ? fail("该活动区域暂无可报备产品") : ok(rows);
        });

        // C6 qualification pictures
        s.action("GetChannelAptitudesType", f -> {
            if (db.first("channels", "ChannelID", f.get("ChannelID")) == null) {
                return fail("请先选择报备产品");
            }
            return ok(list("aptitude_types", r -> str(r, "MerchantType").equals(f.get("MerchantType"))
                    && List.of(str(r, "AccountTypes").split(",")).contains(f.getOrDefault("AccountType", "")),
                    "AptitudesType", "AptitudesTypeName", "IsMust"));
        });
        s.action("UploadAptitudes", f -> {
            Map<String, Object> m = db.first("merchants", "MerchantID", f.get("MerchantID"));
            if (m == null) {
                return fail("商户不存在，请先保存商户资料");
            }
            String type = f.getOrDefault("ImageType", "");
            String content = f.getOrDefault("ImageContent", "").trim();
            if (type.isEmpty() || content.isEmpty()) {
                return fail("请选择要上传的图片");
            }
            try {
                Base64.getMimeDecoder().decode(content);
            } catch (IllegalArgumentException e) {
                return fail("图片格式有误");
            }
            List<Map<String, Object>> pics = pictures(m);
            String id = f.getOrDefault("ImageID", "");
            Map<String, Object> pic = pics.stream().filter(p -> !id.isEmpty() && str(p, "picID").equals(id)).findFirst().orElse(null);
            if (pic == null && !id.isEmpty()) {
                return fail("要替换的图片不存在");
            }
            if (pic == null) {
                pic = new LinkedHashMap<>();
                pic.put("picID", "AP" + db.newId());
                pics.add(pic);
            }
            String file = str(pic, "picID") + "_" + db.newId() + ".jpg";
            pic.put("picType", type);
            pic.put("picUrl", MerchantActions.HOST + "/aptitude/" + file);
            Map<String, Object> stored = new LinkedHashMap<>();
            stored.put("File", file);
            stored.put("Content", content);
            db.insert("aptitude_files", stored);
            return message(ok(null), "上传成功");
        });
        s.action("DeleteAptitude", f -> {
            Map<String, Object> m = db.first("merchants", "MerchantID", f.get("MerchantID"));
            if (m == null) {
                return fail("商户不存在");
            }
            if (!pictures(m).removeIf(p -> str(p, "picID").equals(f.get("AptitudeID")))) {
                return fail("资质图片不存在");
            }
            return message(ok(null), "删除成功");
        });

        // C7 the e-contract by text message, then the automatic review
        s.action("Commit4SendContractMsg", f -> {
            Map<String, Object> m = db.first("merchants", "MerchantID", f.get("MerchantID"));
            String refusal = contract(m);
            if (refusal != null) {
                return fail(refusal);
            }
            String mobile = str(m, "ContactTelephone");
            String code = String.format("%06d", random.nextInt(1000000));
            db.table("contract_sms").removeIf(r -> str(r, "MerchantID").equals(str(m, "MerchantID")));
            Map<String, Object> sms = new LinkedHashMap<>();
            sms.put("MerchantID", str(m, "MerchantID"));
            sms.put("Mobile", mobile);
            sms.put("VerifyCode", code);
            db.insert("contract_sms", sms);
            m.put("EContralStep", "3");
            // the stand-in's text message: printed where the server runs
            System.out.println("短信 " + mobile + ": 您的电子协议签署验证码是 " + code);
            String shown = mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
            return message(ok(pick(m, "MerchantID")), "验证码已发送至" + shown);
        });
        s.action("Commit4ConfirmContractMsg", f -> {
            Map<String, Object> m = db.first("merchants", "MerchantID", f.get("MerchantID"));
            String refusal = contract(m);
            if (refusal != null) {
                return fail(refusal);
            }
            Map<String, Object> sms = db.first("contract_sms", "MerchantID", str(m, "MerchantID"));
            if (sms == null) {
                return fail("请先获取验证码");
            }
            if (!str(sms, "VerifyCode").equals(f.getOrDefault("VerifyCode", "").trim())) {
                return fail("验证码错误");
            }
            db.table("contract_sms").remove(sms);
            m.put("EContralStep", "4");
            return message(ok(pick(m, "MerchantID")), "协议签署成功");
        });
        s.action("Commit4MerchantAuto", f -> {
            Map<String, Object> m = db.first("merchants", "MerchantID", f.get("MerchantID"));
            if (m == null) {
                return fail("商户不存在");
            }
            if ("1".equals(str(m, "MerchantStatus"))) {
                return fail("商户已提交审核，请勿重复提交");
            }
            if ("4".equals(str(m, "MerchantStatus"))) {
                return fail("商户已进件完成");
            }
            if ("1".equals(str(m, "IsEContral")) && !"4".equals(str(m, "EContralStep"))) {
                return fail("请先签署电子协议");
            }
            m.put("MerchantStatus", "1");
            return message(ok(pick(m, "MerchantID")), "提交成功，等待自动审核");
        });
    }

    private Map<String, Object> merchant(String id, String type) {
        Map<String, Object> m = id == null || id.isEmpty() ? null : db.first("merchants", "MerchantID", id);
        return m != null && type.equals(str(m, "MerchantType")) ? m : null;
    }

    private Map<String, Object> step(Map<String, String> f, String type, int step, int last) {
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
            if (type.equals("1") && f.getOrDefault("MerchantName", "").trim().isEmpty()) {
                return fail("请输入商户名称");
            }
            m = new LinkedHashMap<>();
            String id = db.newId();
            m.put("MerchantID", "CM" + id);
            m.put("MerchantType", type);
            m.put("MerchantStatus", "0");
            m.put("MerchantCode", "M87" + id);
            m.put("CreateTime", LocalDateTime.now().format(TIME));
            db.insert("merchants", m);
        } else if ("1".equals(str(m, "MerchantStatus"))) {
            return fail("商户审核中，不能修改");
        }
        Map<String, Object> row = m;
        f.forEach((k, v) -> {
            if (!NOT_STORED.contains(k) && !k.equals("MerchantID") && !(k.equals("AgentID") && v.isEmpty())) {
                row.put(k, v);
            }
        });
        if (step == 1) {
            named(m);
        }
        String done = str(m, "CurrentIntoSchedule");
        if (done.isEmpty() || Integer.parseInt(done) < Math.min(step, last)) {
            m.put("CurrentIntoSchedule", String.valueOf(Math.min(step, last)));
        }
        return ok(pick(m, "MerchantID"));
    }

    /** Keeps the names of the product and the recommending bank on the row too (the detail shows them). */
    private void named(Map<String, Object> m) {
        Map<String, Object> channel = db.first("channels", "ChannelID", str(m, "IntoChannelID"));
        m.put("IntoChannelName", str(channel, "ChannelAlias"));
        m.put("ChannelCategoryID", str(channel, "ChannelCategoryID"));
        Map<String, Object> service = db.first("bank_services", "BankID", str(m, "BankServiceID"));
        m.put("BankServiceName", str(service, "BankName"));
        m.put("HeadBankServiceName", service == null ? "" : headName(str(service, "BankServiceID")));
        m.put("BankProvinceAreaName", str(db.first("areas", "AreaID", str(service, "ProvinceAreaID")), "AreaName"));
        m.put("BankCityAreaName", str(db.first("areas", "AreaID", str(service, "CityAreaID")), "AreaName"));
    }

    private Map<String, Object> info(Map<String, String> f, String type) {
        Map<String, Object> m = merchant(f.get("MerchantID"), type);
        if (m == null) {
            return fail("商户不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        m.forEach((k, v) -> {
            if (!k.equals("picInfo")) {
                d.put(k, orNull(str(m, k)));
            }
        });
        d.put("AgentName", agentName(str(m, "AgentID"), "AgentName", m));
        d.put("OperationerName", agentName(str(m, "OperationerID"), "OperationerName", m));
        d.put("DockerName", name("dockers", "DockerID", str(m, "DockerID"), "DockerName"));
        d.put("MccName", name("mccs", "Mcc", str(m, "Mcc"), "MccChn"));
        d.put("ProvinceName", name("areas", "AreaID", str(m, "ProvinceID"), "AreaName"));
        d.put("CityName", name("areas", "AreaID", str(m, "CityID"), "AreaName"));
        d.put("CountyName", name("areas", "AreaID", str(m, "CountyID"), "AreaName"));
        d.put("BankName", name("banks", "BankID", str(m, "BankID"), "BankName"));
        d.put("BranchBankName", name("branch_banks", "BankBranchID", str(m, "BranchBankID"), "BankBranchName"));

        Map<String, Object> channel = db.first("channels", "ChannelID", str(m, "IntoChannelID"));
        d.put("IntoChannelName", channel == null ? orNull(str(m, "IntoChannelName")) : str(channel, "ChannelAlias"));
        String category = str(channel, "ChannelCategoryID");
        d.put("ChannelCategoryID", orNull(category));
        d.put("ChannelCategoryName", name("channel_categories", "ChannelCategoryID", category, "ChannelCategoryName"));
        String join = flag(m, "IsJoinBankActivity", "0");
        d.put("IsJoinBankActivity", join);
        for (String k : new String[] {"BankActivityProvinceID", "BankActivityProvinceName", "BankActivityCityID", "BankActivityCityName"}) {
            d.put(k, join.equals("1") ? orNull(str(channel, k)) : null);
        }
        d.put("IsEContral", flag(m, "IsEContral", "0"));
        d.put("IsCanEditIntoChannel", flag(m, "IsCanEditIntoChannel", "1"));
        d.put("IsNeedSecondSettleInfo", flag(m, "IsNeedSecondSettleInfo", flag(channel, "IsNeedSecondSettleInfo", "0")));
        d.put("CurrentIntoSchedule", flag(m, "CurrentIntoSchedule", "0"));

        // the bank that recommended the merchant (Source "2" / "5"): its branch, head bank and places
        Map<String, Object> service = db.first("bank_services", "BankID", str(m, "BankServiceID"));
        if (service != null) {
            d.put("BankServiceName", str(service, "BankName"));
            d.put("HeadBankServiceID", str(service, "BankServiceID"));
            d.put("HeadBankServiceName", headName(str(service, "BankServiceID")));
            d.put("BankProvinceAreaID", str(service, "ProvinceAreaID"));
            d.put("BankProvinceAreaName", name("areas", "AreaID", str(service, "ProvinceAreaID"), "AreaName"));
            d.put("BankCityAreaID", str(service, "CityAreaID"));
            d.put("BankCityAreaName", name("areas", "AreaID", str(service, "CityAreaID"), "AreaName"));
        }

        d.put("ReserveAccountType", orNull(str(m, "ReserveSettleAccountType")));
        d.put("ReserveAccountName", orNull(str(m, "ReserveSettleAccountName")));
        d.put("ReserveAccountNumber", orNull(str(m, "ReserveSettleAccountNumber")));
        Map<String, Object> branch = db.first("branch_banks", "BankBranchID", str(m, "ReserveSettleAccountBankBranchID"));
        d.put("ReserveBranchBankID", orNull(str(branch, "BankBranchID")));
        d.put("ReserveBranchBankName", orNull(str(branch, "BankBranchName")));
        d.put("ReserveBankID", orNull(str(branch, "BankID")));
        d.put("ReserveBankName", name("banks", "BankID", str(branch, "BankID"), "BankName"));
        d.put("picInfo", pictures(m));
        return ok(d);
    }

    /** Whether the product belongs to the posted category (for an agent that exists). */
    private boolean inCategory(Map<String, Object> channel, Map<String, String> f) {
        return db.first("agents", "BodyID", f.get("AgentID")) != null
                && str(channel, "ChannelCategoryID").equals(f.get("ChannelCategoryID"));
    }

    /** The bank service rows the filter keeps, one per distinct value of field (null: each row). */
    private Map<String, Object> services(Predicate<Map<String, Object>> filter, String field) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> r : db.find("bank_services", filter)) {
            if (field == null) {
                rows.put(str(r, "BankID"), pick(r, "BankID", "BankName", "BankAreaID", "BankAreaName"));
            } else {
                String area = str(r, field);
                rows.computeIfAbsent(area, a -> bankService(str(r, "BankServiceID"), headName(str(r, "BankServiceID")), a,
                        str(db.first("areas", "AreaID", a), "AreaName")));
            }
        }
        return rows.isEmpty() ? fail("该银行在此地区暂无服务网点") : ok(new ArrayList<>(rows.values()));
    }

    private static Map<String, Object> bankService(String id, String name, String areaId, String areaName) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("BankID", id);
        row.put("BankName", name);
        row.put("BankAreaID", orNull(areaId));
        row.put("BankAreaName", orNull(areaName));
        return row;
    }

    /** A head bank service's name: the bank's. */
    private String headName(String bankServiceId) {
        Map<String, Object> bank = db.first("banks", "BankID", bankServiceId);
        return bank == null ? bankServiceId : str(bank, "BankName");
    }

    /** The contract action's refusal for the merchant, or null. */
    private static String contract(Map<String, Object> m) {
        if (m == null) {
            return "商户不存在";
        }
        if (!"1".equals(str(m, "IsEContral"))) {
            return "该商户未选择电子协议";
        }
        String step = str(m, "EContralStep");
        if (step.equals("4")) {
            return "电子协议已签署";
        }
        return step.equals("2") || step.equals("3") ? null : "请先提交电子协议申请";
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> pictures(Map<String, Object> m) {
        Object pics = m.get("picInfo");
        if (!(pics instanceof List)) {
            pics = new ArrayList<Map<String, Object>>();
            m.put("picInfo", pics);
        }
        return (List<Map<String, Object>>) pics;
    }

    private static String flag(Map<String, Object> row, String field, String dflt) {
        return str(row, field).isEmpty() ? dflt : str(row, field);
    }

    private static String orNull(String s) {
        return s.isEmpty() ? null : s;
    }

    private static Map<String, Object> message(Map<String, Object> answer, String msg) {
        answer.put("msg", msg);
        return answer;
    }

    /** The name field of the row whose key is id (null when there is none). */
    private String name(String table, String key, String id, String field) {
        return id.isEmpty() ? null : orNull(str(db.first(table, key, id), field));
    }

    private String agentName(String id, String stored, Map<String, Object> m) {
        Map<String, Object> agent = id.isEmpty() ? null : db.first("agents", "BodyID", id);
        if (agent == null) {
            return orNull(str(m, stored));
        }
        return str(agent, "AgentName").isEmpty() ? str(agent, "BodyName") : str(agent, "AgentName");
    }

    private List<Map<String, Object>> list(String table, Predicate<Map<String, Object>> filter, String... fields) {
        return db.find(table, filter).stream().map(r -> pick(r, fields)).collect(Collectors.toList());
    }

    /** An uploaded picture, else a plain placeholder. */
    private byte[] picture(String path) {
        Map<String, Object> stored = db.first("aptitude_files", "File", path.substring(path.lastIndexOf('/') + 1));
        if (stored != null) {
            return Base64.getMimeDecoder().decode(str(stored, "Content"));
        }
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x608040 + (path.hashCode() & 0x3F3F3F)));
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
