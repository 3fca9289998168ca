/*
 * Stand-in for the medical server (the app's /api/route/vc/api/qbdc routes): doctors, departments,
 * areas and evaluations from medical.json; each account's family records and consultations kept in
 * memory, so a record or consultation made on a screen shows in the next list. The doctor side
 * (consultation pool, check-in, income, patients, profile) works on the same state.
 */
package standin.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MedicalRoutes {

    static final String QBDC = CooyaRoutes.VC + "/api/qbdc";

    private static final Map<AppServer, MedicalRoutes> INSTANCES = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private final AppServer server;
    private final JSONObject medical;
    private final Map<Long, JSONObject> patients = new ConcurrentHashMap<>();
    private int nextId = 7000;

    private MedicalRoutes(AppServer server, JSONObject medical) {
        this.server = server;
        this.medical = medical;
    }

    public static void install(AppServer server) {
        try {
            JSONObject medical = AppServer.load("medical.json");
            // the doctors' income records are dated from today: daysAgo, or monthsAgo on its day
            JSONObject incomes = medical.getJSONObject("incomes");
            for (String doctor : incomes.keySet()) {
                for (JSONObject record : items(incomes.getJSONObject(doctor).getJSONArray("records"))) {
                    java.time.LocalDate date = record.has("daysAgo") ? java.time.LocalDate.now().minusDays(record.getInt("daysAgo"))
                            : java.time.LocalDate.now().minusMonths(record.getInt("monthsAgo")).withDayOfMonth(record.getInt("day"));
                    record.put("createTime", date + " 00:00");
                }
            }
            // the consultations are dated from today too: daysAgo, at a time of day; one taken an hour after it was asked
            java.util.List<JSONObject> consultations = items(medical.getJSONArray("pool"));
            consultations.addAll(items(medical.getJSONObject("patient").getJSONArray("problems")));
            for (JSONObject problem : consultations) {
                java.time.LocalDateTime asked = java.time.LocalDate.now().minusDays(problem.getInt("daysAgo"))
                        .atTime(java.time.LocalTime.parse(problem.getString("at")));
                String time = asked.toString().replace('T', ' ');
                problem.put("createTime", time).put("createTimeTrans", time);
                if (problem.has("acceptTimeTrans")) {
                    problem.put("acceptTimeTrans", asked.plusHours(1).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
                }
            }
            MedicalRoutes routes = new MedicalRoutes(server, medical);
            INSTANCES.put(server, routes);
            routes.register(server.http);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The medical routes installed on a server (null if none). */
    public static MedicalRoutes of(AppServer server) {
        return INSTANCES.get(server);
    }

    /** How many family (health) records the account holds. */
    public synchronized int records(AppServer.Account account) throws JSONException {
        return patient(account).getJSONArray("records").length();
    }

    private interface Answer {
        StandInServer.Reply answer(AppServer.Account account, JSONObject params) throws Exception;
    }

    private void route(StandInServer http, String path, Answer answer) {
        http.route(QBDC + path, call -> {
            AppServer.Account account = server.account(call);
            if (account == null) {
                return AppServer.sessionLost();
            }
            for (JSONObject doctor : items(medical.getJSONArray("doctors"))) {
                if (account.username.equals(doctor.optString("phone"))) {
                    doctor.put("userId", String.valueOf(account.userId));
                }
            }
            JSONObject params = call.body.trim().startsWith("{") ? new JSONObject(call.body) : new JSONObject(call.params);
            synchronized (this) {
                return answer.answer(account, params);
            }
        });
    }

    private void register(StandInServer http) {
        registerPatient(http);
        registerConsultation(http);
        registerDoctor(http);
        registerDoctorCentre(http);
        registerDoctorRegistration(http);
        // DoctorInfoModel: a doctor by the account id asked for; null data when that account is no doctor.
        route(http, "/v2/doctor/info/query.html", (account, params) -> {
            JSONObject doctor = doctorBy("userId", params.optString("userId"));
            return AppServer.ok(doctor == null ? null : doctorInfo(doctor));
        });
        route(http, "/inquiry/doctor/problemCount.html", (account, params) -> AppServer.ok(String.valueOf(
                patientProblems(params.optString("doctorId"), "0").length())));
        // IndexInfoModel: doctor count, the department grid and the recommended doctors.
        route(http, "/patient/v2/index.html", (account, params) -> {
            JSONArray departments = new JSONArray();
            for (JSONObject item : items(medical.getJSONArray("departments"))) {
                JSONObject dept = (JSONObject) item;
                departments.put(new JSONObject().put("deptName", dept.getString("name"))
                        .put("deptIconUrl", HomeRoutes.of(server).imageUrl(dept.getString("deptIconUrl"))));
            }
            return AppServer.ok(new JSONObject().put("doctorCount", briefs(null).length())
                    .put("departmentList", departments).put("doctorList", briefs(null)));
        });
        // DepartmentsParamModel lists: areas and the department tree (the app puts each list's "all" entry first).
        route(http, "/mobile/common/province.html", (account, params) -> AppServer.ok(medical.getJSONArray("provinces")));
        route(http, "/mobile/common/city.html", (account, params) -> {
            JSONArray cities = medical.getJSONObject("cities").optJSONArray(params.optString("provinceId"));
            return AppServer.ok(cities == null ? new JSONArray() : cities);
        });
        route(http, "/mobile/common/department.html", (account, params) -> {
            String parent = params.optString("parentId");
            JSONArray list = new JSONArray();
            for (JSONObject item : items(medical.getJSONArray("departments"))) {
                JSONObject dept = (JSONObject) item;
                if (parent.isEmpty()) {
                    list.put(new JSONObject().put("id", dept.getString("id")).put("name", dept.getString("name")));
                } else if (parent.equals(dept.getString("id"))) {
                    list = dept.getJSONArray("children");
                }
            }
            return AppServer.ok(list);
        });
        // SearchDoctorInfoModel: the doctors of the chosen area and department, or whose department is the keyword, in the chosen order,
        // and the department searched (searchedDept).
        route(http, "/patient/v2/doctor/search.html", (account, params) -> {
            String[] dept = searchedDept(params);
            return AppServer.ok(new JSONObject().put("doctorList", briefs(params)).put("pageNum", params.optInt("pageNum", 1))
                    .put("firstDeptId", dept[0]).put("secDeptId", dept[1]));
        });
        // MedicalEvaluateListModel: one page (all, after minId "0") of a doctor's evaluations.
        route(http, "/evaluate/list.html", (account, params) -> {
            JSONArray list = medical.getJSONObject("evaluations").optJSONArray(params.optString("doctorId"));
            list = list == null || !"0".equals(params.optString("minId", "0")) ? new JSONArray() : list;
            return AppServer.ok(new JSONObject().put("evaluateList", list).put("evaluateCount", String.valueOf(list.length())));
        });
    }

    private void registerPatient(StandInServer http) {
        // ProfileListModel: the account's family records, each with the number of its consultations.
        route(http, "/patient/record/list.html", (account, params) -> {
            for (JSONObject record : items(patient(account).getJSONArray("records"))) {
                int count = 0;
                for (JSONObject problem : items(patient(account).getJSONArray("problems"))) {
                    count += record.getString("reocrdId").equals(problem.optString("recordId")) ? 1 : 0;
                }
                record.put("problemCount", String.valueOf(count)).put("age", age(record.getString("birthday")));
            }
            return AppServer.ok(patient(account).getJSONArray("records"));
        });
        // QBStringDataModel: the new record's id.
        route(http, "/patient/v2/record/add.html", (account, params) -> {
            if (params.optString("name").isEmpty() || params.optString("birthday").isEmpty()) {
                return AppServer.fail(1002, "请填写档案名称和出生日期");
            }
            JSONObject record = new JSONObject().put("reocrdId", String.valueOf(nextId++));
            patient(account).getJSONArray("records").put(fill(record, params));
            return AppServer.ok(record.getString("reocrdId"));
        });
        route(http, "/patient/record/edit.html", (account, params) -> {
            JSONObject record = record(account, params.optString("recordId"));
            if (record == null) {
                return AppServer.fail(1002, "档案不存在");
            }
            fill(record, params);
            return AppServer.ok("");
        });
        route(http, "/patient/record/delete.html", (account, params) -> {
            JSONArray kept = new JSONArray();
            java.util.List<String> ids = java.util.Arrays.asList(params.optString("recordIds").split(","));
            for (JSONObject record : items(patient(account).getJSONArray("records"))) {
                if (!ids.contains(record.getString("reocrdId"))) {
                    kept.put(record);
                }
            }
            patient(account).put("records", kept);
            return AppServer.ok("");
        });
        // SelectDoctorInfoModel: today's free inquiries left and the doctors of the departments whose name the problem
        // holds (every doctor when it holds none).
        route(http, "/patient/v2/askDoctor/matchDoctors.html", (account, params) -> {
            java.util.List<String> depts = new java.util.ArrayList<>();
            for (JSONObject dept : items(medical.getJSONArray("departments"))) {
                for (JSONObject child : items(dept.getJSONArray("children"))) {
                    if (params.optString("inquiryDesc").contains(child.getString("name"))) {
                        depts.add(child.getString("id"));
                    }
                }
            }
            JSONArray matched = new JSONArray();
            for (JSONObject brief : items(briefs(null))) {
                if (depts.isEmpty() || depts.contains(doctorBy("id", brief.getString("doctorId")).getString("departmentId"))) {
                    matched.put(brief);
                }
            }
            return AppServer.ok(new JSONObject().put("userType", "0").put("lastCount", freeLeft(account))
                    .put("matchDeptIds", String.join(",", depts)).put("matchDoctors", matched));
        });
        // QuickInquirySubmitResult: one consultation a chosen doctor (or one for the system to assign when
        // none is chosen), free ones waiting for a doctor, paid ones waiting for payment.
        route(http, "/patient/v2/askDoctor/express/submit.html", (account, params) -> {
            boolean free = params.optInt("isFree") == 1;
            if (free && freeLeft(account) <= 0) {
                return AppServer.fail(1002, "今日免费问诊次数已经用完！");
            }
            if (record(account, params.optString("recordId")) == null) {
                return AppServer.fail(1002, "请选择一个档案！");
            }
            JSONArray ids = new JSONArray();
            JSONArray prices = new JSONArray();
            java.util.List<String> doctorIds = new java.util.ArrayList<>();
            for (String id : params.optString("doctorIds").split(",")) {
                if (!id.isEmpty()) {
                    doctorIds.add(id);
                }
            }
            if (doctorIds.isEmpty()) {
                doctorIds.add("");
            }
            String freeId = "";
            for (String id : doctorIds) {
                JSONObject doctor = doctorBy("id", id);
                long price = doctor == null ? 0 : doctor.getLong("servicePrice");
                JSONObject problem = problem(account, params, doctor, price > 0);
                ids.put(problem.getString("problemId"));
                if (price > 0) {
                    prices.put(new JSONObject().put("problemId", problem.getString("problemId")).put("doctorId", id)
                            .put("doctorName", doctor.getString("name")).put("servicePrice", price));
                } else {
                    freeId = problem.getString("problemId");
                }
            }
            return AppServer.ok(baoquan(account, new JSONObject().put("problemIds", ids).put("problemId", ids.getString(0))
                    .put("freeProblemId", freeId).put("doctorPriceList", prices).put("leftAmount", String.valueOf(WalletRoutes.of(server).balance(account)))));
        });
        // The pay code goes by SMS; the payment needs that code, the trade password and its consultations (doctor id|problem
        // id, waiting for payment), and pays their price from the wallet ("a": money & 宝券), the code then used up: they wait for their doctors.
        route(http, "/patient/v2/askDoctor/msgcode.html", this::sendSmsCode);
        route(http, "/patient/v2/askDoctor/pay.html", (account, params) -> {
            java.util.List<JSONObject> problems = new java.util.ArrayList<>();
            long price = 0;
            for (String pair : params.optString("docProIds").split(",")) {
                String[] ids = pair.split("\\|");
                JSONObject problem = ids.length == 2 ? ownProblem(account, ids[1]) : null;
                if (problem == null || !problem.getString("doctorId").equals(ids[0]) || !"10".equals(problem.getString("recordStatus"))) {
                    return AppServer.fail(1002, "订单信息有误");
                }
                problems.add(problem);
                price += Long.parseLong(problem.getString("servicePrice"));
            }
            if (!params.optString("checkCode").equals(server.smsCodes.get(account.username))) {
                return AppServer.fail(1002, "验证码错误");
            }
            if (!AppServer.samePassword(account.tradePassword, payPassword(params.optString("testKey"), account.username), account.username)) {
                return AppServer.fail(1002, "支付密码错误");
            }
            String[] parts = params.optString("a").split("&");
            long bq = parts.length == 2 ? Long.parseLong(parts[1]) : 0;
            if (parts.length != 2 || Long.parseLong(parts[0]) + bq != price || bq > Long.parseLong(baoquan(account, new JSONObject()).getString("useableBqAmount"))) {
                return AppServer.fail(1002, "支付金额有误");
            }
            if (!WalletRoutes.of(server).change(account, "问诊支付", bq - price, "pay")) {
                return AppServer.fail(1002, "余额不足");
            }
            server.smsCodes.remove(account.username);
            if (bq > 0) {
                WalletRoutes.of(server).changeBq(account, "问诊抵扣", -bq);
            }
            for (JSONObject problem : problems) {
                problem.put("recordStatus", "0").put("patientStatusTrans", "待接诊");
            }
            return AppServer.ok("");
        });
        // PayInfoModel: what a consultation waiting for payment costs, and the balance to pay it with (in 元, as its pay screen shows it).
        route(http, "/patient/v2/askDoctor/payInfo.html", (account, params) -> {
            JSONObject problem = ownProblem(account, params.optString("problemId"));
            if (problem == null || !"10".equals(problem.getString("recordStatus"))) {
                return AppServer.fail(1002, "该问诊无需支付");
            }
            return AppServer.ok(baoquan(account, new JSONObject()).put("leftAmount", java.math.BigDecimal.valueOf(WalletRoutes.of(server).balance(account), 2).toPlainString()).put("doctorName", problem.getString("doctorName"))
                    .put("servicePrice", Long.parseLong(problem.getString("servicePrice"))));
        });
        // MedicalItemListModel: the consultations asked for one family record (life services' record page), newest first.
        route(http, "/patient/inquiry/record/problems.html", (account, params) -> {
            JSONArray list = new JSONArray();
            JSONArray problems = patient(account).getJSONArray("problems");
            for (int i = problems.length() - 1; i >= 0 && params.optString("minId").isEmpty(); i--) {
                if (params.optString("recordId").equals(problems.getJSONObject(i).optString("recordId"))) {
                    list.put(problems.getJSONObject(i));
                }
            }
            return AppServer.ok(list);
        });
        // MedicalPatientServiceModel: the account's consultations, current (type 0) or history (1), newest first.
        route(http, "/patient/v2/service/list.html", (account, params) -> {
            JSONArray list = new JSONArray();
            JSONArray problems = patient(account).getJSONArray("problems");
            for (int i = problems.length() - 1; i >= 0 && "0".equals(params.optString("minId", "0")); i--) {
                if (params.optString("type", "0").equals(problems.getJSONObject(i).getString("type"))) {
                    list.put(problems.getJSONObject(i));
                }
            }
            return AppServer.ok(list);
        });
    }

    private void registerConsultation(StandInServer http) {
        // MedicalItemModel: one of the account's consultations.
        route(http, "/inquiry/detail.html", (account, params) -> {
            JSONObject problem = ownProblem(account, params.optString("problemId"));
            if (problem == null) {
                JSONObject doctor = doctorOf(account);
                problem = doctor == null ? null : doctorProblem(doctor, params.optString("problemId"));
                return problem == null ? AppServer.fail(1002, "问诊不存在") : AppServer.ok(problem);
            }
            return AppServer.ok(new JSONObject(problem.toString())
                    .put("userId", String.valueOf(account.userId)).put("doctorStatusTrans", problem.getString("patientStatusTrans")));
        });
        // Ending moves the consultation to the history (status 6); continuing keeps it current.
        route(http, "/inquiry/patient/close.html", (account, params) -> {
            JSONObject problem = ownProblem(account, params.optString("problemId"));
            if (problem == null || "6".equals(problem.getString("recordStatus"))) {
                return AppServer.fail(1002, "该问诊已结束");
            }
            problem.put("recordStatus", "6").put("patientStatusTrans", "已结束").put("doctorStatusTrans", "已结束").put("type", "1");
            return AppServer.ok("");
        });
        route(http, "/inquiry/patient/reopen.html", (account, params) -> ownProblem(account, params.optString("problemId")) == null
                ? AppServer.fail(1002, "问诊不存在") : AppServer.ok(""));
        // EvaluateStatusModel.
        route(http, "/evaluate/status.html", (account, params) -> {
            JSONObject problem = ownProblem(account, params.optString("problemId"));
            return AppServer.ok(new JSONObject().put("isEvaluate", problem != null && problem.has("evaluation") ? 1 : 0)
                    .put("isReward", problem == null ? 0 : problem.optInt("isReward")));
        });
        // A thank-you (送心意) to a doctor: kept unpaid, and the answer is the pay page for it (payment stays unpaid here).
        route(http, "/evaluate/reward.html", (account, params) -> {
            JSONObject doctor = doctorBy("id", params.optString("doctorId"));
            if (doctor == null || params.optLong("amount") <= 0) {
                return AppServer.fail(1002, doctor == null ? "医生不存在" : "请选择心意金额");
            }
            String order = "R" + nextId++;
            if (!patient(account).has("rewards")) {
                patient(account).put("rewards", new JSONArray());
            }
            patient(account).getJSONArray("rewards").put(new JSONObject().put("orderNo", order).put("doctorId", doctor.getString("id"))
                    .put("amount", params.optLong("amount")).put("problemId", params.optString("problemId")).put("status", "unpaid"));
            return AppServer.ok("https://m.platform.example/pay/cashier.html?orderNo=" + order + "&problemId=" + params.optString("problemId")
                    + "&amount=" + params.optLong("amount"));
        });
        // An evaluation of an ended consultation joins the doctor's list; no thank-you amount: no pay page (empty data).
        route(http, "/evaluate/add.html", (account, params) -> {
            JSONObject problem = ownProblem(account, params.optString("problemId"));
            if (problem == null || !"6".equals(problem.getString("recordStatus")) || problem.has("evaluation")) {
                return AppServer.fail(1002, "该问诊不能评价");
            }
            JSONObject evaluation = new JSONObject().put("evaluateId", String.valueOf(nextId++)).put("userName", problem.optString("patientName"))
                    .put("userSexTrans", problem.optString("patientSex")).put("userAge", problem.optString("patientAge"))
                    .put("evaluateLevel", params.optString("level")).put("evaluateContent", params.optString("description"))
                    .put("inquiryContent", problem.getString("problemDesc")).put("evaluateTime", AppServer.now("yyyy-MM-dd")).put("rewardAmount", "0");
            problem.put("evaluation", evaluation.getString("evaluateId"));
            JSONObject evaluations = medical.getJSONObject("evaluations");
            if (!evaluations.has(problem.getString("doctorId"))) {
                evaluations.put(problem.getString("doctorId"), new JSONArray());
            }
            evaluations.getJSONArray(problem.getString("doctorId")).put(evaluation);
            return AppServer.ok("");
        });
    }

    /** The wallet's 宝券 on a pay answer, and how many a consultation may use (at most medical.json's wallet cap). */
    private JSONObject baoquan(AppServer.Account account, JSONObject answer) throws Exception {
        long bq = WalletRoutes.of(server).wallet(account).getLong("bqAmount");
        return answer.put("bqAmount", String.valueOf(bq))
                .put("useableBqAmount", String.valueOf(Math.min(bq, medical.getJSONObject("wallet").getLong("useableBqAmount"))));
    }

    /** The six-digit trade password (CheckUtil.verifyPayPwd) whose hash the pay screens send as testKey, MD5 of "password{user name}"; null if none. */
    private static String payPassword(String testKey, String username) throws Exception {
        java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
        for (int i = 0; i < 1000000 && testKey.length() == 32; i++) {
            String password = String.valueOf(1000000 + i).substring(1);
            if (java.util.HexFormat.of().formatHex(md5.digest((password + "{" + username + "}").getBytes(java.nio.charset.StandardCharsets.UTF_8))).equals(testKey)) {
                return password;
            }
        }
        return null;
    }

    private JSONObject ownProblem(AppServer.Account account, String id) throws JSONException {
        for (JSONObject problem : items(patient(account).getJSONArray("problems"))) {
            if (problem.getString("problemId").equals(id)) {
                return problem;
            }
        }
        return null;
    }

    private static JSONObject fill(JSONObject record, JSONObject params) throws JSONException {
        int sex = params.optInt("sex", 1);
        return record.put("name", params.optString("name")).put("sex", sex).put("sexTrans", sex == 1 ? "男" : "女")
                .put("birthday", params.optString("birthday")).put("remark", params.optString("remark"));
    }

    /** The age of one born on this day ("yyyy-MM-dd"), today. */
    private static String age(String birthday) {
        return String.valueOf(birthday.matches("\\d{4}-\\d{2}-\\d{2}")
                ? java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears() : 0);
    }

    private JSONObject record(AppServer.Account account, String id) throws JSONException {
        for (JSONObject record : items(patient(account).getJSONArray("records"))) {
            if (record.getString("reocrdId").equals(id)) {
                return record;
            }
        }
        return null;
    }

    private int freeLeft(AppServer.Account account) throws JSONException {
        int used = 0;
        for (JSONObject problem : items(patient(account).getJSONArray("problems"))) {
            used += "0".equals(problem.getString("serviceType")) ? 1 : 0;
        }
        return Math.max(0, medical.getInt("freeCount") - used);
    }

    /** A new consultation of this account: status 10 waits for payment, 0 for a doctor to take it. */
    private JSONObject problem(AppServer.Account account, JSONObject params, JSONObject doctor, boolean paid) throws JSONException {
        JSONObject record = record(account, params.optString("recordId"));
        JSONObject problem = new JSONObject().put("problemId", String.valueOf(nextId++)).put("type", "0")
                .put("userId", String.valueOf(account.userId)).put("patientName", record.getString("name"))
                .put("patientSex", record.getString("sexTrans")).put("patientAge", age(record.getString("birthday")))
                .put("problemDesc", params.optString("inquiryDesc")).put("imgUrl", params.optString("imgUrl"))
                .put("recordId", params.optString("recordId")).put("flag", params.optInt("flag", 1000))
                .put("recordStatus", paid ? "10" : "0").put("patientStatusTrans", paid ? "待支付" : "待接诊")
                .put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())).put("createTimeTrans", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())).put("serviceType", paid ? "1" : "0").put("isReward", "0")
                .put("doctorId", doctor == null ? "" : doctor.getString("id"))
                .put("doctorUserId", doctor == null ? "" : doctor.getString("userId"))
                .put("doctorName", doctor == null ? "" : doctor.getString("name"))
                .put("departmentName", doctor == null ? "" : doctor.getString("departmentName"))
                .put("servicePrice", String.valueOf(doctor == null || !paid ? 0 : doctor.getLong("servicePrice")));
        patient(account).getJSONArray("problems").put(problem);
        return problem;
    }

    /** The answer of info/query.html for a doctor of medical.json. */
    private JSONObject doctorInfo(JSONObject doctor) throws JSONException {
        JSONObject info = new JSONObject(doctor.toString());
        info.put("qbUserId", doctor.getString("userId"));
        info.put("headImageUrl", HomeRoutes.of(server).imageUrl(doctor.getString("headImageUrl")));
        for (JSONObject certificate : items(info.optJSONArray("auditImageUrl") == null ? new JSONArray() : info.getJSONArray("auditImageUrl"))) {
            certificate.put("url", HomeRoutes.of(server).imageUrl(certificate.getString("url")));
        }
        return info;
    }

    private JSONObject doctorBy(String field, String value) throws JSONException {
        for (JSONObject item : items(medical.getJSONArray("doctors"))) {
            if (((JSONObject) item).getString(field).equals(value)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** DoctorBriefInfoModel.Data of the audited doctors that match a search (all when params is null). */
    private JSONArray briefs(JSONObject params) throws JSONException {
        JSONArray list = new JSONArray();
        // sortType 1 好评优先, 2 价格从低到高, 3 价格从高到低; 0 综合: as listed
        java.util.List<JSONObject> doctors = items(medical.getJSONArray("doctors"));
        java.util.Comparator<JSONObject> byPrice = java.util.Comparator.comparingLong(doctor -> doctor.optLong("servicePrice"));
        int sort = params == null ? 0 : params.optInt("sortType");
        if (sort == 1) {
            doctors.sort(java.util.Comparator.comparingDouble((JSONObject doctor) -> doctor.optDouble("praiseRate")).reversed());
        } else if (sort > 1) {
            doctors.sort(sort == 2 ? byPrice : byPrice.reversed());
        }
        for (JSONObject item : doctors) {
            JSONObject doctor = (JSONObject) item;
            if (!"2".equals(doctor.getString("auditStatusCode")) || params != null && !matches(doctor, params)) {
                continue;
            }
            list.put(new JSONObject().put("doctorId", doctor.getString("id")).put("doctorUserId", doctor.getString("userId"))
                    .put("doctorName", doctor.getString("name")).put("doctorTitle", doctor.getString("title"))
                    .put("hospitalName", doctor.getString("hospitalName")).put("deptName", doctor.getString("departmentName"))
                    .put("cityName", doctor.getString("cityName")).put("doctorExpertise", doctor.getString("goodAt"))
                    .put("doctorIconUrl", HomeRoutes.of(server).imageUrl(doctor.getString("headImageUrl")))
                    .put("servicePrice", String.valueOf(doctor.getLong("servicePrice"))).put("praiseRate", doctor.getString("praiseRate"))
                    .put("patientCount", doctor.getString("patientCount")).put("acceptCount", doctor.getString("inquiryCount"))
                    .put("praiseCount", doctor.getString("evaluateCount")).put("doctorSignStatus", "1"));
        }
        return list;
    }

    private boolean matches(JSONObject doctor, JSONObject params) throws JSONException {
        String province = params.optString("provinceId", "0");
        String city = params.optString("cityId", "0");
        String first = params.optString("firstDeptId", "0");
        String dept = params.optString("secDeptId", "0");
        String keyword = params.optString("keyword", "");
        return ("0".equals(province) || items(medical.getJSONObject("cities").optJSONArray(province)).stream()
                        .anyMatch(each -> each.optString("id").equals(doctor.optString("cityId"))))
                && ("0".equals(city) || city.equals(doctor.getString("cityId")))
                && ("0".equals(first) || first.equals(firstDept(doctor).optString("id")))
                && ("0".equals(dept) || dept.equals(doctor.getString("departmentId")))
                && (keyword.isEmpty() || doctor.getString("departmentName").contains(keyword)
                        || doctor.getString("name").contains(keyword) || firstDept(doctor).optString("name").equals(keyword));
    }

    /** The first-level department over the doctor's department (an empty one if none). */
    private JSONObject firstDept(JSONObject doctor) throws JSONException {
        for (JSONObject item : items(medical.getJSONArray("departments"))) {
            for (JSONObject child : items(((JSONObject) item).getJSONArray("children"))) {
                if (((JSONObject) child).getString("id").equals(doctor.getString("departmentId"))) {
                    return (JSONObject) item;
                }
            }
        }
        return new JSONObject();
    }

    /** The department ids (first and second level) a search names: those chosen, or else those of the department its keyword names. */
    private String[] searchedDept(JSONObject params) throws JSONException {
        String keyword = "0".equals(params.optString("firstDeptId", "0")) ? params.optString("keyword", "") : "";
        for (JSONObject first : items(medical.getJSONArray("departments"))) {
            if (first.getString("name").equals(keyword)) {
                return new String[] {first.getString("id"), "0"};
            }
            for (JSONObject second : items(first.getJSONArray("children"))) {
                if (second.getString("name").equals(keyword)) {
                    return new String[] {first.getString("id"), second.getString("id")};
                }
            }
        }
        return new String[] {params.optString("firstDeptId", "0"), params.optString("secDeptId", "0")};
    }

    private static java.util.List<JSONObject> items(JSONArray array) throws JSONException {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /** An account's own medical state (records, consultations), from medical.json's "patient" on first use. */
    public JSONObject patient(AppServer.Account account) throws JSONException {
        if (!patients.containsKey(account.userId)) {
            patients.put(account.userId, new JSONObject(medical.getJSONObject("patient").toString()));
        }
        return patients.get(account.userId);
    }

    /** The consultations of every account sent to this doctor id, in this patient status ("0" current). */
    private JSONArray patientProblems(String doctorId, String type) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject problem : allProblems()) {
            if (doctorId.equals(problem.optString("doctorId")) && type.equals(problem.optString("type"))) {
                list.put(problem);
            }
        }
        return list;
    }

    /** Every consultation: medical.json's pool (patients with no account here) and each account's own. */
    private java.util.List<JSONObject> allProblems() throws JSONException {
        java.util.List<JSONObject> list = items(medical.getJSONArray("pool"));
        for (JSONObject state : patients.values()) {
            list.addAll(items(state.getJSONArray("problems")));
        }
        return list;
    }

    /** The doctor record of this account (its userId is set once the account with its phone calls), or null. */
    private JSONObject doctorOf(AppServer.Account account) throws JSONException {
        return doctorBy("userId", String.valueOf(account.userId));
    }

    /** A consultation this doctor took, or one still open to be taken (free and unassigned, or sent to them). */
    private JSONObject doctorProblem(JSONObject doctor, String id) throws JSONException {
        for (JSONObject problem : allProblems()) {
            String doctorId = problem.optString("doctorId");
            if (problem.getString("problemId").equals(id) && (doctorId.equals(doctor.getString("id"))
                    || doctorId.isEmpty() && "0".equals(problem.getString("recordStatus")))) {
                return problem;
            }
        }
        return null;
    }

    private void registerDoctor(StandInServer http) {
        // MedicalItemListModel: the free pool (type 0: free, not taken) or the paid ones sent to this doctor (type 1);
        // nothing before the doctor's audit passed.
        route(http, "/v2/doctor/diagnosis/list.html", (account, params) -> {
            JSONObject doctor = doctorOf(account);
            JSONArray list = new JSONArray();
            for (JSONObject problem : allProblems()) {
                boolean free = params.optInt("type") == 0;
                if (doctor != null && "2".equals(doctor.getString("auditStatusCode")) && "0".equals(params.optString("minId", "0"))
                        && "0".equals(problem.getString("recordStatus"))
                        && problem.getString("serviceType").equals(free ? "0" : "1")
                        && problem.optString("doctorId").equals(free ? "" : doctor.getString("id"))) {
                    list.put(problem);
                }
            }
            return AppServer.ok(list);
        });
        // The consultations this doctor took, by service type and status when the filters are set.
        route(http, "/v2/doctor/diagnosis/my.html", (account, params) -> {
            JSONObject doctor = doctorOf(account);
            JSONArray list = new JSONArray();
            for (JSONObject problem : allProblems()) {
                if (doctor != null && "0".equals(params.optString("minTime", "0")) && doctor.getString("id").equals(problem.optString("doctorId"))
                        && !"0".equals(problem.getString("recordStatus")) && !"10".equals(problem.getString("recordStatus"))
                        && (params.optString("serviceType").isEmpty() || params.optString("serviceType").equals(problem.getString("serviceType")))
                        && (params.optString("status").isEmpty() || params.optString("status").equals(problem.getString("recordStatus")))) {
                    list.put(problem);
                }
            }
            return AppServer.ok(list);
        });
        // Taking a consultation: only one still waiting, and not taken by another doctor.
        route(http, "/v2/doctor/diagnosis/accept.html", (account, params) -> {
            JSONObject doctor = doctorOf(account);
            JSONObject problem = doctor == null ? null : doctorProblem(doctor, params.optString("inquiryId"));
            if (problem == null || !"0".equals(problem.getString("recordStatus"))) {
                return AppServer.fail(1002, "该问诊已被接诊");
            }
            problem.put("doctorId", doctor.getString("id")).put("doctorUserId", doctor.getString("userId"))
                    .put("doctorName", doctor.getString("name")).put("departmentName", doctor.getString("departmentName"))
                    .put("recordStatus", "2").put("patientStatusTrans", "咨询中").put("doctorStatusTrans", "咨询中")
                    .put("acceptTimeTrans", System.currentTimeMillis());
            JSONArray mine = doctorPatients(doctor);
            boolean known = false;
            for (JSONObject patient : items(mine)) {
                known |= patient.getString("userId").equals(problem.optString("userId"));
            }
            if (!known) {
                mine.put(new JSONObject().put("userId", problem.optString("userId")).put("userName", problem.optString("patientName"))
                        .put("iconUrl", "").put("remark", ""));
            }
            return AppServer.ok("");
        });
        // The doctor proposes ending: the patient is asked to confirm (status stays until they do).
        route(http, "/inquiry/doctor/close.html", (account, params) -> {
            JSONObject doctor = doctorOf(account);
            JSONObject problem = doctor == null ? null : doctorProblem(doctor, params.optString("problemId"));
            if (problem == null || !"2".equals(problem.getString("recordStatus"))) {
                return AppServer.fail(1002, "该问诊不在咨询中");
            }
            problem.put("doctorStatusTrans", "待患者确认结束").put("patientStatusTrans", "医生提出结束");
            return AppServer.ok("");
        });
        // Today's check-in, once a day, rewarded (listByType type 4 lists the rewards).
        route(http, "/mobile/info/sign.html", (account, params) -> {
            JSONObject doctor = doctorOf(account);
            if (doctor == null || !"2".equals(doctor.getString("auditStatusCode"))) {
                return AppServer.fail(1002, "抱歉，您还未通过审核！");
            }
            if (doctor.getBoolean("signToday")) {
                return AppServer.fail(1002, "今天已经打过卡了");
            }
            doctor.put("signToday", true);
            income(doctor).getJSONArray("signs").put(new JSONObject().put("id", String.valueOf(nextId++)).put("amount", "2.00")
                    .put("createTime", "今天").put("moneyType", "打卡奖励"));
            // the reward (200 fen) joins the doctor's income, its balance and this month's records (newest first)
            long income = Long.parseLong(doctor.getString("income")) + 200;
            JSONObject assets = income(doctor).getJSONObject("assets");
            assets.put("cashBalance", new java.math.BigDecimal(assets.getString("cashBalance")).add(new java.math.BigDecimal("2.00")).toPlainString());
            JSONArray records = new JSONArray().put(new JSONObject().put("id", String.valueOf(nextId++)).put("capitalFlowsType", 1)
                    .put("category", 1).put("amount", "200").put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))
                    .put("wfType", 2).put("wfTypeDes", "打卡奖励").put("referId", "").put("balance", String.valueOf(income)));
            for (JSONObject record : items(income(doctor).getJSONArray("records"))) {
                records.put(record);
            }
            income(doctor).put("records", records);
            doctor.put("income", String.valueOf(income));
            return AppServer.ok("打卡成功，获得奖励2元");
        });
        route(http, "/mobile/revenue/listByType.html", (account, params) -> {
            JSONObject doctor = doctorOf(account);
            return AppServer.ok(doctor == null || params.optLong("maxId", -1) != -1 ? new JSONArray() : income(doctor).getJSONArray("signs"));
        });
    }

    /** This doctor's income state (assets, records, check-in rewards) from medical.json's "incomes". */
    private JSONObject income(JSONObject doctor) throws JSONException {
        JSONObject incomes = medical.getJSONObject("incomes");
        if (!incomes.has(doctor.getString("id"))) {
            incomes.put(doctor.getString("id"), new JSONObject().put("assets", new JSONObject().put("cashBalance", "0.00"))
                    .put("records", new JSONArray()));
        }
        JSONObject income = incomes.getJSONObject(doctor.getString("id"));
        if (!income.has("signs")) {
            income.put("signs", new JSONArray());
        }
        return income;
    }

    /** A doctor's income records (newest first) dated in a month or on a day: "2026-12", "2026-12-13". */
    private JSONArray datedRecords(JSONObject doctor, String date) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject record : items(income(doctor).getJSONArray("records"))) {
            if (record.getString("createTime").startsWith(date)) {
                list.put(record);
            }
        }
        return list;
    }

    /** The sum (fen) of the income records (sign 1) or spending records (sign -1) of a doctor dated as datedRecords takes. */
    private String total(JSONObject doctor, int sign, String date) throws JSONException {
        long total = 0;
        for (JSONObject record : items(datedRecords(doctor, date))) {
            long amount = Long.parseLong(record.getString("amount"));
            total += Long.signum(amount) == sign ? amount : 0;
        }
        return String.valueOf(total);
    }

    private JSONArray doctorPatients(JSONObject doctor) throws JSONException {
        JSONObject all = medical.getJSONObject("doctorPatients");
        if (!all.has(doctor.getString("id"))) {
            all.put(doctor.getString("id"), new JSONArray());
        }
        return all.getJSONArray(doctor.getString("id"));
    }

    private void registerDoctorRegistration(StandInServer http) {
        // HospitalListModel: the hospitals of the city named (all when none is).
        route(http, "/mobile/common/hospital.html", (account, params) -> {
            JSONArray list = new JSONArray();
            for (JSONObject hospital : items(medical.getJSONArray("hospitals"))) {
                if (params.optString("cityName").isEmpty() || params.optString("cityName").equals(hospital.getString("cityName"))) {
                    list.put(hospital);
                }
            }
            return AppServer.ok(list);
        });
        // The registration code goes by SMS to the account's phone (AppServer.smsCodes, as its other SMS codes).
        route(http, "/mobile/sendVerifyCode.html", this::sendSmsCode);
        // A new doctor record for the account, waiting for its audit (status 1).
        route(http, "/mobile/reg.html", (account, params) -> {
            if (doctorOf(account) != null) {
                return AppServer.fail(1002, "您已注册过医生");
            }
            if (!params.optString("verifyCode").equals(server.smsCodes.get(account.username))) {
                return AppServer.fail(1002, "验证码错误");
            }
            JSONObject doctor = new JSONObject().put("id", String.valueOf(nextId++)).put("phone", account.username)
                    .put("userId", String.valueOf(account.userId)).put("auditStatusCode", "1").put("title", "")
                    .put("departmentId", params.optString("deptId")).put("departmentName", params.optString("deptName"))
                    .put("invitedBy", params.optString("inviteUserCode")).put("inviteTime", "今天")
                    .put("goodAt", "").put("intro", "").put("headImageUrl", "medical_doctor_new").put("servicePrice", 0).put("chargeSwitch", 0)
                    .put("chargeRate", "10").put("editTimes", 3).put("praiseRate", "0").put("patientCount", "0").put("inquiryCount", "0")
                    .put("evaluateCount", "0").put("income", "0").put("totalReward", "0").put("completeRate", "60").put("signToday", false)
                    .put("msgSwitch", true).put("inviteCode", "DR" + account.userId);
            for (String key : new String[] {"name", "sex", "cityId", "cityName", "hospitalId", "hospitalName", "certNum", "idCard"}) {
                doctor.put(key, params.optString(key));
            }
            doctor.put("auditImageUrl", certificates(params.optString("auditImageUrl")));
            medical.getJSONArray("doctors").put(doctor);
            return AppServer.ok("");
        });
    }

    /** AuditImage list from the comma-separated picture URLs that registration and the profile send. */
    private JSONArray certificates(String urls) throws JSONException {
        JSONArray list = new JSONArray();
        for (String url : urls.split(",")) {
            list.put(new JSONObject().put("id", String.valueOf(nextId++)).put("url", url));
        }
        return list;
    }

    /** An SMS code to the account's phone, kept in AppServer.smsCodes as its other SMS codes. */
    private StandInServer.Reply sendSmsCode(AppServer.Account account, JSONObject params) {
        server.smsCodes.put(account.username, String.format("%06d", new java.util.Random().nextInt(1000000)));
        return AppServer.ok("");
    }

    private void registerDoctorCentre(StandInServer http) {
        route(http, "/mobile/config/list.html", (account, params) -> AppServer.ok(medical.getJSONArray("config")));
        // PersonalAssets: the doctor's income account; TotalRecordsModel: the records of this month and the two before, each under its own month.
        route(http, "/mobile/revenue/assets.html", (account, params) -> {
            JSONObject doctor = doctorOf(account);
            if (doctor == null) {
                return AppServer.fail(1002, "您还不是医生");
            }
            // the total is the doctor's income (fen), this month's and yesterday's income the sums of their records
            java.math.BigDecimal yuan = new java.math.BigDecimal(100);
            return AppServer.ok(new JSONObject().put("person", new JSONObject(income(doctor).getJSONObject("assets").toString())
                    .put("totalAssets", new java.math.BigDecimal(doctor.getString("income")).divide(yuan, 2, java.math.RoundingMode.UNNECESSARY).toPlainString())
                    .put("yesterdayIncome", new java.math.BigDecimal(total(doctor, 1, java.time.LocalDate.now().minusDays(1).toString())).divide(yuan, 2, java.math.RoundingMode.UNNECESSARY).toPlainString())
                    .put("monthIncome", new java.math.BigDecimal(total(doctor, 1, java.time.YearMonth.now().toString())).divide(yuan, 2, java.math.RoundingMode.UNNECESSARY).toPlainString())));
        });
        route(http, "/mobile/revenue/list.html", (account, params) -> {
            JSONObject doctor = doctorOf(account);
            if (doctor == null) {
                return AppServer.fail(1002, "您还不是医生");
            }
            boolean first = "-1".equals(params.optString("maxId", "-1"));
            JSONObject data = new JSONObject();
            String[] views = {"currentView", "preMonthView", "twoMonthAgoView"};
            for (int i = 0; i < views.length; i++) {
                java.time.YearMonth month = java.time.YearMonth.now().minusMonths(i);
                JSONArray records = first ? datedRecords(doctor, month.toString()) : new JSONArray();
                data.put(views[i], new JSONObject().put("year", String.valueOf(month.getYear())).put("month", String.valueOf(month.getMonthValue()))
                        .put("incomeTotal", total(doctor, 1, month.toString())).put("expandTotal", total(doctor, -1, month.toString()))
                        .put("workflowList", records));
            }
            return AppServer.ok(data);
        });
        // PatientListModel: this doctor's patients; save.html deletes (flag 0) or remarks (flag 1).
        route(http, "/v2/doctor/patient/list.html", (account, params) -> {
            JSONObject doctor = doctorOf(account);
            return AppServer.ok(doctor == null || params.optLong("modifyTime") != 0 ? new JSONArray() : doctorPatients(doctor));
        });
        route(http, "/v2/doctor/patient/save.html", (account, params) -> {
            JSONObject doctor = doctorOf(account);
            if (doctor == null) {
                return AppServer.fail(1002, "您还不是医生");
            }
            java.util.List<String> ids = java.util.Arrays.asList(params.optString("patientId").split(","));
            JSONArray kept = new JSONArray();
            for (JSONObject patient : items(doctorPatients(doctor))) {
                if (!ids.contains(patient.getString("userId")) || params.optInt("flag") == 1) {
                    kept.put(ids.contains(patient.getString("userId")) ? patient.put("remark", params.optString("remark")) : patient);
                }
            }
            medical.getJSONObject("doctorPatients").put(doctor.getString("id"), kept);
            return AppServer.ok("");
        });
        // MedicalItemListModel: a patient's consultations with this doctor.
        route(http, "/v2/doctor/patient/track.html", (account, params) -> {
            JSONObject doctor = doctorOf(account);
            JSONArray list = new JSONArray();
            for (JSONObject problem : allProblems()) {
                if (doctor != null && "0".equals(params.optString("minId", "0")) && doctor.getString("id").equals(problem.optString("doctorId"))
                        && params.optString("patientId").equals(problem.optString("userId"))) {
                    list.put(problem);
                }
            }
            return AppServer.ok(list);
        });
        // The platform's commission (percent) on a price; a price can change only while edits are left.
        route(http, "/v2/doctor/service/rate.html", (account, params) -> AppServer.ok(
                params.optLong("servicePrice") > 10000 ? "20" : "10"));
        route(http, "/v2/doctor/info/save.html", (account, params) -> {
            JSONObject doctor = doctorOf(account);
            if (doctor == null || !doctor.getString("id").equals(params.optString("id"))) {
                return AppServer.fail(1002, "医生信息不存在");
            }
            if (params.has("servicePrice") && params.optLong("servicePrice") != doctor.getLong("servicePrice")
                    && doctor.getInt("editTimes") <= 0) {
                return AppServer.fail(1002, "今日修改价格次数已用完");
            }
            if (params.has("servicePrice") && params.optLong("servicePrice") != doctor.getLong("servicePrice")) {
                doctor.put("editTimes", doctor.getInt("editTimes") - 1);
            }
            for (String key : (Iterable<String>) params::keys) {
                if (!"id".equals(key) && !"editTimes".equals(key)) {
                    doctor.put(key, "auditImageUrl".equals(key) ? certificates(params.getString(key)) : params.get(key));
                }
            }
            return AppServer.ok("");
        });
        // The reward for invited doctors (fen) and the doctors who registered with this doctor's invite code.
        route(http, "/mobile/revenue/invite.html", (account, params) -> AppServer.ok(String.valueOf(invited(account).length() * 2000)));
        route(http, "/v2/doctor/invite/list.html", (account, params) -> AppServer.ok(
                "-1".equals(params.optString("realId", "-1")) ? invited(account) : new JSONArray()));
    }

    private JSONArray invited(AppServer.Account account) throws JSONException {
        JSONObject doctor = doctorOf(account);
        JSONArray list = new JSONArray();
        for (JSONObject other : items(medical.getJSONArray("doctors"))) {
            if (doctor != null && doctor.getString("inviteCode").equals(other.optString("invitedBy"))) {
                list.put(doctorInfo(other));
            }
        }
        return list;
    }
}
