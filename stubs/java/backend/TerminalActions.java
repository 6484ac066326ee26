/*
 * Part of the stand-in for the app's backend server: QR codes, cloud devices, POS terminals, activation codes and touch terminals on a merchant (jobs D1-D6).
 *
 * Tables (seeded from stubs/data/terminal.json):
 *  - stores: StoreID, MerchantID, StoreName, StoreCode. A completed merchant without a store gets one
 *    named after it when its stores are first asked for (as onboarding leaves a merchant with one store).
 *  - qrcodes: the collection codes of an agent (AgentID): QRCodeID, QRCodeNumber; MerchantID and
 *    StoreID are "" while the code is in stock. The picture printed on a code holds
 *    "http://localhost:PORT/pay?ID=<QRCodeID>"; QRCodeAddress is the URL of that picture (/qrimg/).
 *  - qrcode_devices: cloud devices bound to a code: QRCodeBindDeviceID, QRCodeID, DeviceType (1-4),
 *    DeviceKey, DeviceSN, DeviceName, ChargeMode, Money, SimCard, SimMoney, BindTime.
 *  - sound_models: the cloud speaker models (Key = name shown, Value = DeviceKey).
 *  - manufacturers (ManufacturerID, ManufacturerName) and models (ModelID, ManufacturerID, ModelName).
 *  - terminals: every terminal of an agent's stock, one row per SN: TerminalID, TerminalSN, ModelID,
 *    AgentID, SupplierID, IsAlipayTouchDevice ("1" for touch terminals); while bound also MerchantID,
 *    StoreID, TerminalNumber, CDKey, InstallAddress, BindTime and the posted bind fields; MerchantID ""
 *    means in stock. A terminal binds only to a store of a merchant of the agent whose stock holds it.
 *    The code on a touch terminal holds a URL whose query names deviceId (its SN) and supplyid (SupplierID).
 *  - terminal_bind_applies: the touch-terminal bind applications (v3), BindStatus "已绑定"/"已解绑".
 */
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static backend.CoreActions.pick;
import static backend.StubServer.fail;
import static backend.StubServer.ok;
import static backend.Store.str;

class TerminalActions {

    static final String HOST = "http://localhost:" + StubServer.DEFAULT_PORT;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] DEVICE_NAMES = {"", "云音响", "云打印", "智能POS", "一体机"};

    private Store db;

    void register(StubServer s) {
        db = s.store;
        s.file("/qrimg/*", ex -> {
            String path = ex.getRequestURI().getPath();
            String id = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1).replace(".png", ""), StandardCharsets.UTF_8);
            // a collection code's picture holds its pay URL; an activation code's picture the code itself
            return qrPng(db.first("qrcodes", "QRCodeID", id) != null ? HOST + "/pay?ID=" + id : id);
        });

        // D1 QR codes
        s.action("GetStoreList", f -> {
            Map<String, Object> merchant = db.first("merchants", "MerchantID", f.get("MerchantID"));
            if (merchant == null) {
                return fail("商户不存在");
            }
            String name = f.getOrDefault("StoreName", "");
            List<Map<String, Object>> rows = stores(merchant).stream()
                    .filter(r -> name.isEmpty() || str(r, "StoreName").contains(name))
                    .map(r -> pick(r, "StoreID", "StoreName"))
                    .collect(Collectors.toList());
            return ok(Store.page(rows, f.get("StartPage"), f.get("PageSize"), 10));
        });
        s.action("GetMerchantQrCode", f -> {
            Map<String, Object> merchant = db.first("merchants", "MerchantID", f.get("MerchantID"));
            if (merchant == null) {
                return fail("商户不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> code : db.find("qrcodes", r -> str(r, "MerchantID").equals(f.get("MerchantID")))) {
                Map<String, Object> store = db.first("stores", "StoreID", str(code, "StoreID"));
                Map<String, Object> row = pick(code, "MerchantID", "StoreID", "QRCodeID", "QRCodeNumber");
                row.put("StoreCode", str(store, "StoreCode"));
                row.put("StoreName", str(store, "StoreName"));
                row.put("QRCodeAddress", HOST + "/qrimg/" + str(code, "QRCodeID") + ".png");
                row.put("MerchantName", str(merchant, "MerchantName"));
                rows.add(row);
            }
            return ok(rows);
        });
        s.action("BindQrCode", f -> {
            Map<String, Object> merchant = db.first("merchants", "MerchantID", f.get("MerchantID"));
            String refusal = bindable(merchant);
            if (refusal != null) {
                return fail(refusal);
            }
            String id = f.getOrDefault("QrCodeID", "").trim();
            if (id.isEmpty()) {
                return fail("请输入收款码编号");
            }
            Map<String, Object> code = db.table("qrcodes").stream()
                    .filter(r -> id.equals(str(r, "QRCodeID")) || id.equals(str(r, "QRCodeNumber")))
                    .findFirst().orElse(null);
            if (code == null || !str(code, "AgentID").equals(str(merchant, "AgentID"))) {
                return fail("收款码不存在");
            }
            if (!str(code, "MerchantID").isEmpty()) {
                return fail("该收款码已被绑定");
            }
            String storeId = f.getOrDefault("StoreID", "");
            if (!storeId.isEmpty() && !isStoreOf(storeId, merchant)) {
                return fail("门店不存在");
            }
            code.put("MerchantID", str(merchant, "MerchantID"));
            code.put("StoreID", storeId);
            code.put("BindTime", now());
            return ok(null);
        });
        s.action("UnBindQrCode", f -> {
            Map<String, Object> code = db.first("qrcodes", "QRCodeID", f.get("QrCodeID"));
            if (code == null || str(code, "MerchantID").isEmpty()) {
                return fail("收款码未绑定");
            }
            code.put("MerchantID", "");
            code.put("StoreID", "");
            code.put("BindTime", "");
            db.table("qrcode_devices").removeIf(d -> str(d, "QRCodeID").equals(str(code, "QRCodeID")));
            return ok(null);
        });

        // D2 cloud devices on a QR code
        s.action("GetCloudSound", f -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("KvPairs", db.table("sound_models").stream().map(r -> pick(r, "Key", "Value")).collect(Collectors.toList()));
            return ok(data);
        });
        s.action("GetDeviceList", f -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("DeviceList", db.find("qrcode_devices", r -> str(r, "QRCodeID").equals(f.get("QRCodeID"))).stream()
                    .map(r -> pick(r, "QRCodeBindDeviceID", "DeviceType", "DeviceSN", "DeviceName", "BindTime"))
                    .collect(Collectors.toList()));
            return ok(data);
        });
        s.action("BindDevice", f -> {
            Map<String, Object> code = db.first("qrcodes", "QRCodeID", f.get("QRCodeID"));
            if (code == null || str(code, "MerchantID").isEmpty()) {
                return fail("收款码未绑定商户");
            }
            int type = parse(f.get("DeviceType"));
            if (type < 1 || type > 4) {
                return fail("请选择设备类型");
            }
            String sn = f.getOrDefault("DeviceSN", "").trim();
            if (sn.isEmpty()) {
                return fail("云设备SN不能为空");
            }
            String name = DEVICE_NAMES[type];
            if (type == 1) {
                Map<String, Object> model = db.first("sound_models", "Value", f.get("DeviceKey"));
                if (model == null) {
                    return fail("请选择云音响产品型号");
                }
                name = str(model, "Key");
            }
            if (db.first("qrcode_devices", "DeviceSN", sn) != null) {
                return fail("该设备已绑定");
            }
            String charge = f.getOrDefault("ChargeMode", "");
            if ((charge.equals("1") || charge.equals("2")) && f.getOrDefault("Money", "").isEmpty()) {
                return fail("请输入收费金额");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("QRCodeBindDeviceID", db.newId());
            row.put("QRCodeID", str(code, "QRCodeID"));
            row.put("DeviceType", String.valueOf(type));
            row.put("DeviceKey", f.getOrDefault("DeviceKey", ""));
            row.put("DeviceSN", sn);
            row.put("DeviceName", name);
            row.put("ChargeMode", charge);
            row.put("Money", f.getOrDefault("Money", ""));
            row.put("SimCard", f.getOrDefault("SimCard", ""));
            row.put("SimMoney", f.getOrDefault("SimMoney", ""));
            row.put("BindTime", now());
            db.insert("qrcode_devices", row);
            return ok(null);
        });
        s.action("UnbindDevice", f -> {
            Map<String, Object> device = db.first("qrcode_devices", "QRCodeBindDeviceID", f.get("QRCodeBindDeviceID"));
            if (device == null) {
                return fail("设备未绑定");
            }
            db.table("qrcode_devices").remove(device);
            return ok(null);
        });

        // D3 POS terminals, D4 activation codes
        s.action("SelectManufacturer", f -> ok(db.table("manufacturers").stream()
                .map(r -> pick(r, "ManufacturerID", "ManufacturerName")).collect(Collectors.toList())));
        s.action("SelectModel", f -> ok(db.find("models", r -> str(r, "ManufacturerID").equals(f.get("ManufacturerID"))).stream()
                .map(r -> pick(r, "ModelID", "ModelName")).collect(Collectors.toList())));
        s.action("GetInstallAddress", f -> {
            Map<String, Object> merchant = db.first("merchants", "MerchantID", f.get("MerchantID"));
            if (merchant == null) {
                return fail("商户不存在");
            }
            String address = db.find("terminals", r -> str(r, "MerchantID").equals(f.get("MerchantID"))).stream()
                    .filter(r -> !str(r, "InstallAddress").isEmpty())
                    .max(Comparator.comparing(r -> str(r, "BindTime")))
                    .map(r -> str(r, "InstallAddress"))
                    .orElse(str(merchant, "InstallAddress").isEmpty() ? str(merchant, "DetailAddress") : str(merchant, "InstallAddress"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("InstallAddress", address);
            return ok(data);
        });
        s.action("GetTerminalList", f -> terminalList(f, false));
        s.action("BindTerminal", f -> {
            Map<String, Object> store = db.first("stores", "StoreID", f.get("StoreID"));
            if (store == null) {
                return fail("请选择要绑定的门店");
            }
            Map<String, Object> merchant = db.first("merchants", "MerchantID", str(store, "MerchantID"));
            String refusal = bindable(merchant);
            if (refusal != null) {
                return fail(refusal);
            }
            Map<String, Object> terminal = stockTerminal(f.get("TerminalSN"), merchant, "0");
            if (terminal == null) {
                return fail("终端SN不存在或不在您的库存中");
            }
            if (!str(terminal, "ModelID").equals(f.get("ModelID"))) {
                return fail("终端型号与SN不符");
            }
            if (!str(terminal, "MerchantID").isEmpty()) {
                return fail("该终端已绑定");
            }
            Object chargeRefused = chargeRefusal(f);
            if (chargeRefused != null) {
                return chargeRefused;
            }
            bind(terminal, store, f, "IsOwnMachine", "TerminalOwner", "TerminalChargeMode", "TerminalMoney", "IsOwnSIMCard",
                    "SIMCardNumber", "SIMCardMoney", "InstallAddress", "InstallMoney", "TerminalServiceCharge");
            terminal.put("CDKey", cdKey(str(terminal, "TerminalID")));
            return ok(null);
        });
        s.action("UnbindTerminal", f -> {
            Map<String, Object> terminal = db.first("terminals", "TerminalID", f.get("TerminalID"));
            if (terminal == null || str(terminal, "MerchantID").isEmpty()) {
                return fail("终端未绑定");
            }
            String storeId = f.getOrDefault("StoreID", "");
            if (!storeId.isEmpty() && !storeId.equals(str(terminal, "StoreID"))) {
                return fail("终端不属于该门店");
            }
            release(terminal);
            return ok(null);
        });
        s.action("GetTerminalCDKey", f -> {
            Map<String, Object> terminal = db.first("terminals", "TerminalID", f.get("TerminalID"));
            if (terminal == null || str(terminal, "MerchantID").isEmpty()) {
                return fail("终端未绑定");
            }
            Map<String, Object> data = pick(terminal, "TerminalSN", "CDKey");
            data.put("QrCodeAddress", HOST + "/qrimg/" + str(terminal, "CDKey") + ".png");
            return ok(data);
        });

        // D5 touch terminals (v2)
        s.action("GetAlipayTouchTerminalList", f -> terminalList(f, true));
        s.action("BindAlipayTouchTerminalv2", f -> {
            Object refusal = touchRefusal(f);
            if (refusal != null) {
                return refusal;
            }
            Map<String, Object> store = db.first("stores", "StoreID", f.get("StoreID"));
            Map<String, Object> merchant = db.first("merchants", "MerchantID", str(store, "MerchantID"));
            bind(stockTerminal(f.get("TerminalSN"), merchant, "1"), store, f, "TerminalOwner", "TerminalChargeMode",
                    "TerminalMoney", "InstallAddress");
            Map<String, Object> answer = ok(null);
            answer.put("msg", "绑定成功");
            return answer;
        });
        s.action("UnbindAlipayTouchTerminal", f -> {
            Map<String, Object> terminal = db.first("terminals", "TerminalID", f.get("TerminalID"));
            if (terminal == null || str(terminal, "MerchantID").isEmpty()) {
                return fail("终端未绑定");
            }
            release(terminal);
            return ok(null);
        });

        // D6 touch terminal bind applications (v3)
        s.action("BindAlipayTouchTerminalv3", f -> {
            Object refusal = touchRefusal(f);
            if (refusal != null) {
                return refusal;
            }
            Map<String, Object> store = db.first("stores", "StoreID", f.get("StoreID"));
            Map<String, Object> merchant = db.first("merchants", "MerchantID", str(store, "MerchantID"));
            Map<String, Object> terminal = stockTerminal(f.get("TerminalSN"), merchant, "1");
            bind(terminal, store, f, "TerminalOwner", "TerminalChargeMode", "TerminalMoney", "InstallAddress");
            Map<String, Object> model = db.first("models", "ModelID", str(terminal, "ModelID"));
            Map<String, Object> apply = new LinkedHashMap<>();
            String id = db.newId();
            apply.put("TerminalBindApplyID", id);
            apply.put("TerminalID", str(terminal, "TerminalID"));
            apply.put("TerminalSN", str(terminal, "TerminalSN"));
            apply.put("ManufacturerName", str(db.first("manufacturers", "ManufacturerID", str(model, "ManufacturerID")), "ManufacturerName"));
            apply.put("ModelName", str(model, "ModelName"));
            apply.put("MerchantID", str(merchant, "MerchantID"));
            apply.put("MerchantName", str(merchant, "MerchantName"));
            apply.put("StoreID", str(store, "StoreID"));
            apply.put("StoreName", str(store, "StoreName"));
            apply.put("ApplyTime", str(terminal, "BindTime"));
            apply.put("BindTime", str(terminal, "BindTime"));
            apply.put("UnbindTime", "");
            apply.put("UnSignTime", "");
            apply.put("SupplierID", str(terminal, "SupplierID"));
            apply.put("SaleInSolutionID", "SOL" + id);
            apply.put("SaleInOrderID", "ORD" + id);
            apply.put("BindStatus", "已绑定");
            apply.put("ApplyStatus", "申请成功");
            apply.put("SignStatus", "待签约");
            apply.put("ActivityLink", HOST + "/activity/sign?apply=" + id);
            db.insert("terminal_bind_applies", apply);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("TerminalBindApplyID", id);
            Map<String, Object> answer = ok(data);
            answer.put("msg", "申请成功");
            return answer;
        });
        s.action("GetTerminalBindApplyList", f -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("terminalBindApplyList", db.find("terminal_bind_applies", r -> str(r, "MerchantID").equals(f.get("MerchantID"))).stream()
                    .sorted(Comparator.comparing((Map<String, Object> r) -> str(r, "ApplyTime")).reversed())
                    .map(TerminalActions::applyFields)
                    .collect(Collectors.toList()));
            return ok(data);
        });
        s.action("GetTerminalBindApplyDetail", f -> {
            Map<String, Object> apply = db.first("terminal_bind_applies", "TerminalBindApplyID", f.get("TerminalBindApplyID"));
            if (apply == null) {
                return fail("申请记录不存在");
            }
            Map<String, Object> data = applyFields(apply);
            data.put("UnbindTime", str(apply, "UnbindTime"));
            data.put("UnSignTime", str(apply, "UnSignTime"));
            return ok(data);
        });
        s.action("NewUnbindAlipayTouchTerminal", f -> {
            Map<String, Object> apply = db.first("terminal_bind_applies", "TerminalBindApplyID", f.get("TerminalBindApplyID"));
            if (apply == null || !"已绑定".equals(str(apply, "BindStatus"))) {
                return fail("终端未绑定");
            }
            Map<String, Object> terminal = db.first("terminals", "TerminalID", str(apply, "TerminalID"));
            if (terminal != null && str(terminal, "StoreID").equals(str(apply, "StoreID"))) {
                release(terminal);
            } else {
                apply.put("BindStatus", "已解绑");
                apply.put("UnbindTime", now());
            }
            return ok(null);
        });
    }

    /** Why the merchant can't have codes or terminals bound, or null when it can. */
    private static String bindable(Map<String, Object> merchant) {
        if (merchant == null) {
            return "商户不存在";
        }
        if (!"4".equals(str(merchant, "MerchantStatus"))) {
            return "商户未审核通过，不能绑定";
        }
        return null;
    }

    /** The merchant's stores; a completed merchant with none gets one named after it. */
    private List<Map<String, Object>> stores(Map<String, Object> merchant) {
        String id = str(merchant, "MerchantID");
        List<Map<String, Object>> rows = db.find("stores", r -> str(r, "MerchantID").equals(id));
        if (rows.isEmpty() && "4".equals(str(merchant, "MerchantStatus"))) {
            Map<String, Object> store = new LinkedHashMap<>();
            store.put("StoreID", "S" + db.newId());
            store.put("MerchantID", id);
            store.put("StoreName", str(merchant, "MerchantName"));
            store.put("StoreCode", str(merchant, "MerchantCode") + "01");
            rows.add(db.insert("stores", store));
        }
        return rows;
    }

    private boolean isStoreOf(String storeId, Map<String, Object> merchant) {
        return str(db.first("stores", "StoreID", storeId), "MerchantID").equals(str(merchant, "MerchantID"));
    }

    /** The terminal of this SN in the stock of the merchant's agent (touch "1" or not "0"), or null. */
    private Map<String, Object> stockTerminal(String sn, Map<String, Object> merchant, String touch) {
        String wanted = sn == null ? "" : sn.trim();
        return db.table("terminals").stream()
                .filter(r -> str(r, "TerminalSN").equals(wanted) && str(r, "AgentID").equals(str(merchant, "AgentID"))
                        && touch.equals(str(r, "IsAlipayTouchDevice").isEmpty() ? "0" : str(r, "IsAlipayTouchDevice")))
                .findFirst().orElse(null);
    }

    /** The refusal of a touch-terminal bind (v2 and v3) as an answer, or null when it may go ahead. */
    private Object touchRefusal(Map<String, String> f) {
        Map<String, Object> store = db.first("stores", "StoreID", f.get("StoreID"));
        if (store == null) {
            return fail("请选择门店");
        }
        Map<String, Object> merchant = db.first("merchants", "MerchantID", str(store, "MerchantID"));
        String refusal = bindable(merchant);
        if (refusal != null) {
            return fail(refusal);
        }
        Map<String, Object> terminal = stockTerminal(f.get("TerminalSN"), merchant, "1");
        if (terminal == null) {
            return fail("终端SN不存在或不在您的库存中");
        }
        if (!str(terminal, "SupplierID").equals(f.get("SupplierID"))) {
            return fail("终端厂商不符");
        }
        if (!str(terminal, "MerchantID").isEmpty()) {
            return fail("该终端已绑定");
        }
        return chargeRefusal(f);
    }

    /** The refusal of a terminal bind's charge and install address (POS and touch terminals), or null. */
    private static Object chargeRefusal(Map<String, String> f) {
        String charge = f.getOrDefault("TerminalChargeMode", "");
        if (!charge.equals("1") && !charge.equals("2") && !charge.equals("3")) {
            return fail("请选择终端收费方式");
        }
        if (!charge.equals("3") && f.getOrDefault("TerminalMoney", "").isEmpty()) {
            return fail("请输入终端金额");
        }
        if (f.getOrDefault("InstallAddress", "").trim().isEmpty()) {
            return fail("请输入装机地址");
        }
        return null;
    }

    private void bind(Map<String, Object> terminal, Map<String, Object> store, Map<String, String> f, String... fields) {
        for (String field : fields) {
            terminal.put(field, f.getOrDefault(field, "").trim());
        }
        terminal.put("MerchantID", str(store, "MerchantID"));
        terminal.put("StoreID", str(store, "StoreID"));
        terminal.put("BindTime", now());
        // a terminal number is the terminal's own (POS and touch): one a seeded terminal holds is passed over
        String number;
        do {
            number = String.format("%08d", Long.parseLong(db.newId()));
        } while (db.first("terminals", "TerminalNumber", number) != null);
        terminal.put("TerminalNumber", number);
    }

    /** Back to stock; a bind application of the terminal is marked unbound. */
    private void release(Map<String, Object> terminal) {
        for (Map<String, Object> apply : db.find("terminal_bind_applies", r -> str(r, "TerminalID").equals(str(terminal, "TerminalID"))
                && "已绑定".equals(str(r, "BindStatus")))) {
            apply.put("BindStatus", "已解绑");
            apply.put("UnbindTime", now());
        }
        for (String field : new String[] {"MerchantID", "StoreID", "TerminalNumber", "CDKey", "BindTime"}) {
            terminal.put(field, "");
        }
    }

    private Map<String, Object> terminalList(Map<String, String> f, boolean touch) {
        Map<String, Object> merchant = db.first("merchants", "MerchantID", f.get("MerchantID"));
        if (merchant == null) {
            return fail("商户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : db.find("terminals", r -> str(r, "MerchantID").equals(f.get("MerchantID"))
                && "1".equals(str(r, "IsAlipayTouchDevice")) == touch)) {
            Map<String, Object> model = db.first("models", "ModelID", str(t, "ModelID"));
            Map<String, Object> row = pick(t, "SupplierID", "TerminalID", "TerminalNumber", "TerminalSN", "MerchantID", "StoreID");
            row.put("ManufacturerName", str(db.first("manufacturers", "ManufacturerID", str(model, "ManufacturerID")), "ManufacturerName"));
            row.put("ModelName", str(model, "ModelName"));
            row.put("MerchantName", str(merchant, "MerchantName"));
            row.put("StoreName", str(db.first("stores", "StoreID", str(t, "StoreID")), "StoreName"));
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("terminalList", rows);
        return ok(data);
    }

    private static Map<String, Object> applyFields(Map<String, Object> apply) {
        return pick(apply, "TerminalBindApplyID", "TerminalSN", "ManufacturerName", "ModelName", "MerchantID", "MerchantName",
                "StoreID", "StoreName", "ApplyTime", "SupplierID", "SaleInSolutionID", "SaleInOrderID", "BindStatus",
                "ApplyStatus", "SignStatus", "ActivityLink", "BindTime");
    }

    private static String cdKey(String terminalId) {
        return "AK" + Integer.toHexString(("cd" + terminalId).hashCode() & 0xfffffff).toUpperCase() + terminalId;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A PNG of a QR code holding the text (black on white, 4 px a module). */
    static byte[] qrPng(String text) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
            int scale = 4;
            BufferedImage image = new BufferedImage(m.getWidth() * scale, m.getHeight() * scale, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    image.setRGB(x, y, m.get(x / scale, y / scale) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            return new byte[0];
        }
    }
}
