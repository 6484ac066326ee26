/*
 * Part of the stand-in for the app's backend server: logging in, passwords, the home page, the
 * me tab, the pay password and the update check. Agents are the rows of table "agents";
 * merchants of table "merchants" (MerchantStatus "0" unsubmitted, "1" auditing, "4" completed,
 * "5" returned) belong to the agent whose BodyID their AgentID names.
 */
package backend;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import static backend.StubServer.fail;
import static backend.StubServer.ok;
import static backend.Store.str;

class CoreActions {

    private static final String CODE_CHARS = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
    private static final String DOWNLOAD = "/apps/download/merchant.apk";
    private static final Gson GSON = new Gson();

    private final Random random = new Random();

    void register(StubServer s) {
        Store db = s.store;
        s.action("DoLogin", f -> {
            Map<String, Object> agent = db.first("agents", "Account", f.get("Account"));
            if (agent == null || !str(agent, "Password").equals(f.get("Password"))) {
                return fail("账号或密码错误");
            }
            Map<String, Object> data = pick(agent, "BodyID", "BodyName", "BodyType", "BodyDetailType", "AgentTreeID");
            // absent when the server has nothing to ask (null), "0" no change, "1" change first
            data.put("IsNeedModifyPwd", agent.get("IsNeedModifyPwd"));
            return ok(data);
        });
        s.action("ModifyPwd", f -> {
            Map<String, Object> agent = db.first("agents", "BodyID", f.get("BodyID"));
            if (agent == null) {
                return fail("用户不存在");
            }
            if (!str(agent, "Password").equals(f.get("OldPassword"))) {
                return fail("旧密码错误");
            }
            agent.put("Password", f.get("NewPassword"));
            agent.put("IsNeedModifyPwd", "0");
            return ok(null);
        });
        s.action("GetBodyStatus", f -> {
            Map<String, Object> agent = db.first("agents", "BodyID", f.get("BodyID"));
            if (agent == null) {
                return fail("用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("IsNeedLogin", str(agent, "Password").equals(f.get("Password")) ? "0" : "1");
            return ok(data);
        });
        s.action("GetHomePageInfo", f -> {
            Map<String, Object> agent = db.first("agents", "BodyID", f.get("BodyID"));
            if (agent == null) {
                return fail("用户不存在");
            }
            Map<String, Object> data = pick(agent, "TradeCount", "TradeMoney", "MonthProfit", "YestodayProfit");
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("MerchantCount", String.valueOf(db.find("merchants", m -> owned(m, f)).size()));
            counts.put("AuditingCount", count(db, f, "1"));
            counts.put("RejectingCount", count(db, f, "5"));
            counts.put("DeployedCount", count(db, f, "4"));
            data.put("MerchantInfo", counts);
            return ok(data);
        });
        s.action("GetSelfInfo", f -> {
            Map<String, Object> agent = db.first("agents", "BodyID", f.get("BodyID"));
            if (agent == null) {
                return fail("用户不存在");
            }
            Map<String, Object> data = pick(agent, "AgentName", "AgentCode", "SuperAgentName", "ContactPerson",
                    "ContactMobile", "AccountName", "BankInfo");
            data.put("Account", str(agent, "BankAccount"));
            return ok(data);
        });
        s.action("GetRandomCode", f -> {
            Map<String, Object> agent = db.first("agents", "BodyID", f.get("BodyID"));
            if (agent == null) {
                return fail("用户不存在");
            }
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            }
            agent.put("VerCode", code.toString());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("VerCode", code.toString());
            return ok(data);
        });
        s.action("GetMessageCode", f -> {
            Map<String, Object> agent = db.first("agents", "BodyID", f.get("BodyID"));
            if (agent == null) {
                return fail("用户不存在");
            }
            if (str(agent, "VerCode").isEmpty() || !str(agent, "VerCode").equalsIgnoreCase(f.get("VerCode"))) {
                return fail("图形验证码错误");
            }
            if (!str(agent, "ContactMobile").equals(f.get("Mobile"))) {
                return fail("手机号与预留手机号不一致");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            db.table("sms").removeIf(r -> str(r, "BodyID").equals(f.get("BodyID")));
            Map<String, Object> sms = new LinkedHashMap<>();
            sms.put("BodyID", f.get("BodyID"));
            sms.put("Mobile", f.get("Mobile"));
            sms.put("MessageCode", code);
            db.insert("sms", sms);
            // the stand-in's text message: printed where the server runs
            System.out.println("短信 " + f.get("Mobile") + ": 您的验证码是 " + code);
            return message(ok(null), "验证码已发送");
        });
        s.action("ChangePayPassword", f -> {
            Map<String, Object> agent = db.first("agents", "BodyID", f.get("BodyID"));
            if (agent == null) {
                return fail("用户不存在");
            }
            Map<String, Object> sms = db.first("sms", "BodyID", f.get("BodyID"));
            if (sms == null || !str(sms, "Mobile").equals(f.get("Mobile"))
                    || !str(sms, "MessageCode").equals(f.get("MessageCode"))) {
                return fail("短信验证码错误");
            }
            String pwd = f.getOrDefault("PayPassword", "");
            if (!pwd.matches("[0-9]{6}")) {
                return fail("支付密码须为6位数字");
            }
            db.table("sms").remove(sms);
            agent.put("PayPassword", pwd);
            return message(ok(null), "支付密码设置成功");
        });
        // the latest-version check of both update checks (the row of table "versions"), and its file
        s.file("/apps/latest/*", ex -> {
            Map<String, Object> latest = new LinkedHashMap<>(db.table("versions").get(0));
            latest.put("install_url", "http://" + ex.getRequestHeaders().getFirst("Host") + DOWNLOAD);
            return GSON.toJson(latest).getBytes(StandardCharsets.UTF_8);
        });
        s.file(DOWNLOAD, ex -> {
            byte[] apk = new byte[256 * 1024];
            byte[] head = "PK\3\4 merchant placeholder package".getBytes(StandardCharsets.UTF_8);
            System.arraycopy(head, 0, apk, 0, head.length);
            return apk;
        });
    }

    private static Map<String, Object> message(Map<String, Object> answer, String msg) {
        answer.put("msg", msg);
        return answer;
    }

    private static boolean owned(Map<String, Object> merchant, Map<String, String> f) {
        return str(merchant, "AgentID").equals(f.get("BodyID"));
    }

    private static String count(Store db, Map<String, String> f, String status) {
        return String.valueOf(db.find("merchants", m -> owned(m, f) && str(m, "MerchantStatus").equals(status)).size());
    }

    static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String field : fields) {
            m.put(field, str(row, field));
        }
        return m;
    }
}
