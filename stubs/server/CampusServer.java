/*
 * Stand-in for the school server (not available here): a small working replacement on the JDK's
 * HTTP server, seeded from seed.json, with real state (logged-in users, installs, uploads).
 * Every JSON reply is the app's envelope {"code","message","data"}; code "200" is success. Web
 * services (paths ending in XMLService) take SOAP 1.1: each parameter but "apptoken" is encrypted
 * with the caller's app token (AES/ECB/PKCS5Padding, key = MD5 of the token, Base64), and the reply
 * is the method's result as text in <return>, or a <soap:Fault> with its <faultstring>.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

public class CampusServer {

    private final HttpServer server;
    private final JsonObject seed;
    /** This server's own address as the client reached it; replaces the seed's campus.example. */
    private String base;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private int installs;
    /** Every request as "path?query|body", in arrival order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    public CampusServer(int port) throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(
                CampusServer.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public CampusServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Server-side data, for tests that check what the server holds. */
    public JsonObject data() {
        return seed;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        received.add(path + "?" + (query == null ? "" : query) + "|" + body);
        Map<String, String> params = parse(query);
        if (exchange.getRequestHeaders().getFirst("Content-Type") != null
                && exchange.getRequestHeaders().getFirst("Content-Type").startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parse(body));
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith("XMLService")) {
            base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            soap(exchange, body);
            return;
        }
        if (path.contains("/files/") || path.contains("/pages/") || path.contains("/txl/")) {
            InputStream picture = CampusServer.class.getResourceAsStream("/server/files/" + name);
            if (picture != null) {
                send(exchange, 200, readAll(picture), "image/png");
                return;
            }
            JsonElement file = seed.getAsJsonObject("files").get(name);
            send(exchange, file == null ? 404 : 200, file == null ? "" : file.getAsString(),
                    name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
            return;
        }
        JsonObject user = tokens.get(params.get("access_token"));
        Object reply;
        switch (name) {
            case "MemoServlet":
                reply = saveMemo(params);
                break;
            case "commonHttp_installsCount.html":
                reply = ok(String.valueOf(++installs));
                break;
            case "commonHttp_login.html":
                reply = login(params.get("username"), params.get("password"));
                break;
            case "versionCompare":
                reply = ok(compareVersion(params.get("versionCode")));
                break;
            case "portal_getBanner.html":
                reply = ok(filter("banners", "bannerType", params.get("bannerType")));
                break;
            case "portal_getHomeServiceNoLogin.html":
                reply = ok(seed.get("homeServicesNoLogin"));
                break;
            case "portal_getNewsTab.html":
            case "news_getNewsTab.html":
                reply = appKeyKnown(params.get("appKey")) ? ok(seed.get("newsTabs")) : error("500", "应用未授权");
                break;
            case "news_getNewsList.html":
                JsonElement news = seed.getAsJsonObject("news").get(params.get("catalogCode"));
                reply = ok(page(news == null ? new JsonArray() : news.getAsJsonArray(), params));
                break;
            case "portal_getUnReadCount.html":
                JsonElement count = seed.getAsJsonObject("unread").get(params.get("studentId"));
                reply = ok(count == null ? "0" : count.getAsString());
                break;
            case "portal_getHomeService.html":
                reply = user == null ? notLogin() : ok(seed.get("homeServices"));
                break;
            case "portal_uploadFunctionInfo.html":
                reply = user == null ? notLogin() : ok("ok");
                break;
            case "portal_getFindList.html":
                reply = user == null ? notLogin() : ok(page(seed.getAsJsonArray("findList"), params));
                break;
            case "personal_getMineList.html":
                reply = user == null ? notLogin() : ok(page(seed.getAsJsonArray("mineList"), params));
                break;
            case "lossObject_getLossObjectList.html":
            case "lossObject_searchLossObject.html":
                reply = !tokens.containsKey(params.get("apptoken")) ? notLogin()
                        : ok(page(lossObjects(params.get("isover"), params.get("title"), params.get("userid")), params));
                break;
            case "lossObject_getMyLossObjectList.html":
                reply = user == null ? notLogin() : ok(page(lossObjects(null, null, user.get("userId").getAsString()), params));
                break;
            case "lossObject_submitLosser.html":
                reply = user == null ? notLogin() : submitLosser(user, params.get("id"), params.get("lossuser"));
                break;
            case "express_getExpressList.html":
                reply = user == null ? notLogin() : ok(page(expresses(params.get("keyword"), params.get("emotionType")), params));
                break;
            case "express_releaseExpress.html":
                reply = user == null ? notLogin() : releaseExpress(user, params);
                break;
            case "express_getDiscussList.html":
                JsonElement discussions = seed.getAsJsonObject("discussions").get(params.get("expressId"));
                reply = user == null ? notLogin() : ok(discussions == null ? new JsonArray() : discussions);
                break;
            case "express_addDiscuss.html":
                reply = user == null ? notLogin() : addDiscuss(user, params.get("expressId"), params.get("content"));
                break;
            case "sportEvaluation_getClassList.html":
                reply = user == null ? notLogin() : ok(page(seed.getAsJsonArray("classes"), params));
                break;
            case "email_getMailDetail.html":
                JsonObject mail = user == null ? null : mail(user, params.get("yjid"), "getDraftInfoById".equals(params.get("method")));
                reply = user == null ? notLogin() : mail == null ? error("500", "邮件不存在") : ok(mail);
                break;
            case "email_saveDraft.html":
                reply = user == null ? notLogin() : saveDraft(user, params);
                break;
            case "email_sendMail.html":
                reply = user == null ? notLogin() : sendMail(user, params);
                break;
            case "email_updateMailState.html":
                JsonObject starred = user == null ? null : mail(user, params.get("emailid"), false);
                if (starred != null) {
                    starred.addProperty("isFlaged", "1".equals(params.get("type")));
                }
                reply = user == null ? notLogin() : starred == null ? error("500", "邮件不存在") : ok("操作成功");
                break;
            case "email_getAttachmentUrl.html":
                String fileName = user == null ? null : attachmentName(user, params.get("id"));
                reply = user == null ? notLogin() : fileName == null ? error("500", "附件不存在")
                        : ok("http://campus.example:8081/files/" + fileName);
                break;
            case "vote_getVoteOptionList.html":
            case "vote_getVoteResultCount.html":
            case "vote_participantVote.html":
            case "vote_submitDraftVote.html":
            case "vote_getVoteRecords.html":
                reply = user == null ? notLogin() : vote(name, user, params);
                break;
            case "eatery_getOrderDetail.html":
                JsonObject order = find("orders", "orderId", params.get("orderid"));
                reply = user == null ? notLogin()
                        : order == null || !order.get("owner").getAsString().equals(user.get("userId").getAsString())
                        ? error("500", "订单不存在") : ok(order);
                break;
            case "eatery_getFoodList.html":
                JsonObject canteen = find("canteens", "canteenId", params.get("canteenId"));
                reply = ok(canteen == null ? new JsonArray() : canteen.getAsJsonArray("foods"));
                break;
            case "profile":
                reply = profiles(params.get("uid"));
                break;
            case "affairs_getAgencyMatters.html":
                reply = user == null ? notLogin() : ok(filter("agencyMatters", "type", params.get("type")));
                break;
            default:
                send(exchange, 404, "", "text/plain");
                return;
        }
        send(exchange, 200, new Gson().toJson(reply), "application/json; charset=utf-8");
    }

    private void soap(HttpExchange exchange, String body) throws IOException {
        String method;
        String reply;
        boolean fault = false;
        try {
            Element call = firstElement(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))).getDocumentElement(), "Body");
            method = call.getLocalName() == null ? call.getTagName().replaceAll(".*:", "") : call.getLocalName();
            Map<String, String> params = new HashMap<>();
            for (Node node = call.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    params.put(node.getNodeName().replaceAll(".*:", ""), node.getTextContent());
                }
            }
            String token = params.remove("apptoken");
            JsonObject user = tokens.get(token);
            if (user == null) {
                throw new IllegalStateException("登录已失效,请重新登录");
            }
            for (Map.Entry<String, String> param : params.entrySet()) {
                param.setValue(decrypt(param.getValue(), token));
            }
            reply = call(method, user, params);
        } catch (Exception e) {
            method = "Fault";
            reply = e.getMessage() == null ? e.toString() : e.getMessage();
            fault = true;
        }
        String content = fault
                ? "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(reply) + "</faultstring></soap:Fault>"
                : "<ns:" + method + "Response xmlns:ns=\"http://service.campus/\"><return>" + escape(reply)
                        + "</return></ns:" + method + "Response>";
        send(exchange, 200, "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
                + "http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + content + "</soap:Body></soap:Envelope>",
                "text/xml; charset=utf-8");
    }

    /** One web-service method; params are decrypted already. */
    private String call(String method, JsonObject user, Map<String, String> params) throws Exception {
        String userId = user.get("userId").getAsString();
        switch (method) {
            case "getWeeksCourses":
                if (!userId.equals(params.get("username"))) {
                    throw new IllegalStateException("无权查看该用户的课表");
                }
                return new Gson().toJson(courses(userId, params.get("date")));
            case "getLossObjectList":
                return page(lossObjects(params.get("isover"), params.get("title"), params.get("userid")), params)
                        .get("itemList").toString();
            case "publishLossObject":
                JsonObject notice = new JsonObject();
                notice.addProperty("id", String.valueOf(seed.getAsJsonArray("lossObjects").size() + 1));
                for (String key : new String[]{"title", "place", "content", "flag"}) {
                    notice.addProperty(key, params.get(key));
                }
                notice.addProperty("isover", "0");
                notice.addProperty("lossuser", "");
                notice.addProperty("username", params.get("pulishuser"));
                notice.addProperty("name", user.get("userName").getAsString());
                notice.addProperty("telephone", user.get("telephone").getAsString());
                notice.addProperty("qq", user.get("qq").getAsString());
                notice.addProperty("timecreatestr", now());
                notice.addProperty("overtimestr", "");
                notice.add("pictures", new JsonArray());
                seed.getAsJsonArray("lossObjects").add(notice);
                JsonObject published = new JsonObject();
                published.addProperty("message", "发布成功");
                return published.toString();
            case "getDepartments":
                return directory(params.get("departmentid")).toString();
            case "getMyDepartment":
                JsonObject me = staff(params.get("username"));
                if (me == null) {
                    throw new IllegalStateException("未找到所在部门");
                }
                JsonObject mine = directory(me.get("departmentId").getAsString());
                mine.add("department", department(me.get("departmentId").getAsString()));
                return mine.toString();
            case "getContactInfo":
                JsonObject person = staff(params.get("userid"));
                if (person == null) {
                    throw new IllegalStateException("联系人不存在");
                }
                return contact(person).toString();
            case "searchContacts":
                JsonArray found = new JsonArray();
                for (JsonElement element : seed.getAsJsonArray("staff")) {
                    if (element.getAsJsonObject().get("name").getAsString().contains(params.get("name"))) {
                        found.add(contact(element.getAsJsonObject()));
                    }
                }
                return found.toString();
            case "getAddressList":
            case "getAddressInfo":
                if (!userId.equals(params.get("yhm"))) {
                    throw new IllegalStateException("用户不符");
                }
                return method.equals("getAddressList") ? addressList() : addressInfo(staff(params.get("yhid")));
            case "getMemoCatalogList":
                return memoCatalogs(userId).toString();
            case "saveMemoCatalog":
                JsonArray own = new JsonArray();
                String[] names = params.get("names").split(",");
                String[] colors = params.get("colors").split(",");
                for (int i = 0; i < names.length && i < colors.length; i++) {
                    if (!names[i].isEmpty()) {
                        JsonObject label = new JsonObject();
                        label.addProperty("memoCatalogId", userId + ":" + names[i]);
                        label.addProperty("memoCatalogName", names[i]);
                        label.addProperty("catalogColor", colors[i]);
                        own.add(label);
                    }
                }
                if (!seed.has("userMemoCatalogs")) {
                    seed.add("userMemoCatalogs", new JsonObject());
                }
                seed.getAsJsonObject("userMemoCatalogs").add(userId, own);
                return memoCatalogs(userId).toString();
            case "getMemoList":
                List<JsonObject> memos = new ArrayList<>();
                for (JsonElement element : seed.getAsJsonArray("memos")) {
                    JsonObject memo = element.getAsJsonObject();
                    if (memo.get("userName").getAsString().equals(userId)
                            && memo.get("memoTitle").getAsString().contains(params.get("title"))
                            && (params.get("catalogid").isEmpty() || memo.get("memoCatalogId").getAsString().equals(params.get("catalogid")))) {
                        JsonObject copy = memo.deepCopy();
                        copy.addProperty("memoPath", base + "/zftal-mobile/files/" + memo.get("memoFileName").getAsString());
                        memos.add(copy);
                    }
                }
                memos.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
                JsonArray sorted = new JsonArray();
                memos.forEach(sorted::add);
                return page(sorted, params).get("itemList").toString();
            case "deleteMemo":
                List<String> files = java.util.Arrays.asList(params.get("filenames").split(","));
                JsonArray kept = new JsonArray();
                for (JsonElement element : seed.getAsJsonArray("memos")) {
                    JsonObject memo = element.getAsJsonObject();
                    if (!(memo.get("userName").getAsString().equals(userId) && files.contains(memo.get("memoFileName").getAsString()))) {
                        kept.add(memo);
                    }
                }
                seed.add("memos", kept);
                return "删除成功";
            case "getWeixinList":
                return seed.get("weixin").toString().replace("http://campus.example:8081", base);
            default:
                throw new IllegalStateException("未知的方法 " + method);
        }
    }

    /** The default labels, then the user's own. */
    private JsonArray memoCatalogs(String userId) {
        JsonArray labels = seed.getAsJsonArray("memoCatalogs").deepCopy();
        if (seed.has("userMemoCatalogs") && seed.getAsJsonObject("userMemoCatalogs").has(userId)) {
            labels.addAll(seed.getAsJsonObject("userMemoCatalogs").getAsJsonArray(userId));
        }
        return labels;
    }

    /** MemoServlet: a note's file (text, pictures as hex) for a logged-in user; an existing file name is an edit. */
    private Object saveMemo(Map<String, String> params) {
        boolean known = false;
        for (JsonObject user : tokens.values()) {
            known |= user.get("userId").getAsString().equals(params.get("userId"));
        }
        Map<String, String> reply = new HashMap<>();
        if (!known || params.get("content") == null || params.get("catalogId") == null) {
            reply.put("success", "false");
            return reply;
        }
        JsonObject memo = null;
        for (JsonElement element : seed.getAsJsonArray("memos")) {
            if (element.getAsJsonObject().get("memoFileName").getAsString().equals(params.get("fileName"))) {
                memo = element.getAsJsonObject();
            }
        }
        if (memo == null) {
            memo = new JsonObject();
            memo.addProperty("memoFileName", params.get("fileName"));
            memo.addProperty("userName", params.get("userId"));
            memo.addProperty("createTime", params.get("createTime").isEmpty() ? now() : params.get("createTime"));
            seed.getAsJsonArray("memos").add(memo);
        }
        memo.addProperty("memoTitle", params.get("title"));
        memo.addProperty("memoCatalogId", params.get("catalogId"));
        memo.addProperty("contentFlag", params.get("contentFlag"));
        seed.getAsJsonObject("files").addProperty(params.get("fileName"), params.get("content"));
        reply.put("success", "true");
        return reply;
    }

    /** A department's sub-departments (with head counts) and its own people. */
    private JsonObject directory(String departmentId) {
        JsonArray departments = new JsonArray();
        for (JsonElement element : filter("departments", "parentId", departmentId)) {
            departments.add(department(element.getAsJsonObject().get("id").getAsString()));
        }
        JsonArray contacts = new JsonArray();
        for (JsonElement element : filter("staff", "departmentId", departmentId)) {
            contacts.add(contact(element.getAsJsonObject()));
        }
        JsonObject reply = new JsonObject();
        reply.add("departments", departments);
        reply.add("contacts", contacts);
        return reply;
    }

    /** A department with its head count, or null. */
    private JsonObject department(String id) {
        JsonObject department = seedDepartment(id);
        if (department != null) {
            department = department.deepCopy();
            department.addProperty("count", headCount(id));
        }
        return department;
    }

    private JsonObject seedDepartment(String id) {
        return find("departments", "id", id);
    }

    private int headCount(String departmentId) {
        JsonObject directory = directory(departmentId);
        int count = directory.getAsJsonArray("contacts").size();
        for (JsonElement sub : directory.getAsJsonArray("departments")) {
            count += sub.getAsJsonObject().get("count").getAsInt();
        }
        return count;
    }

    private JsonObject staff(String userId) {
        return find("staff", "userId", userId);
    }

    /** The address book as XML: one <user> per person (id, name, pinyin, short number, department, mobiles, mail). */
    private String addressList() {
        StringBuilder xml = new StringBuilder("<users>");
        for (JsonElement element : seed.getAsJsonArray("staff")) {
            JsonObject person = element.getAsJsonObject();
            xml.append("<user>").append(tag("yhm", person, "userId")).append(tag("xm", person, "name"))
                    .append(tag("pybs", person, "pinyin")).append(tag("dh", person, "shortNumber"))
                    .append(tag("sybm", seedDepartment(person.get("departmentId").getAsString()), "name"))
                    .append("<mobiletel>").append(mobiles(person)).append("</mobiletel>")
                    .append(tag("mailbox", person, "email")).append("</user>");
        }
        return xml.append("</users>").toString();
    }

    /** One person's full record as XML in <address>. */
    private String addressInfo(JsonObject person) {
        if (person == null) {
            throw new IllegalStateException("联系人不存在");
        }
        return "<root><address>" + tag("yhm", person, "userId") + tag("xm", person, "name")
                + "<mobiletel>" + mobiles(person) + "</mobiletel>" + tag("cornet", person, "shortNumber")
                + tag("unittel", person, "unitTel")
                + tag("depname", seedDepartment(person.get("departmentId").getAsString()), "name")
                + tag("unitaddress", person, "unitAddress") + tag("othertel", person, "otherTel")
                + tag("housetel", person, "houseTel") + tag("mailbox", person, "email")
                + tag("unittel__fj", person, "unitTelExt") + "</address></root>";
    }

    /** An XML element with the value of key, or nothing when the key is absent. */
    private static String tag(String name, JsonObject object, String key) {
        return object.has(key) ? "<" + name + ">" + escape(object.get(key).getAsString()) + "</" + name + ">" : "";
    }

    private static String mobiles(JsonObject person) {
        return person.get("phone").getAsString() + (person.has("mobile2") ? "/" + person.get("mobile2").getAsString() : "");
    }

    /** A person as the directory shows them; department is the comma path of names from the top. */
    private JsonObject contact(JsonObject staff) {
        JsonObject contact = new JsonObject();
        for (String key : new String[]{"userId", "name", "phone", "email"}) {
            contact.add(key, staff.get(key));
        }
        String path = "";
        for (JsonObject dep = seedDepartment(staff.get("departmentId").getAsString()); dep != null;
                dep = seedDepartment(dep.get("parentId").getAsString())) {
            path = dep.get("name").getAsString() + (path.isEmpty() ? "" : "," + path);
        }
        contact.addProperty("department", path);
        return contact;
    }

    /** Notices, newest first; a null or empty filter matches all. */
    private JsonArray lossObjects(String isover, String title, String userId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("lossObjects")) {
            all.add(element.getAsJsonObject());
        }
        all.sort((a, b) -> b.get("timecreatestr").getAsString().compareTo(a.get("timecreatestr").getAsString()));
        JsonArray result = new JsonArray();
        for (JsonObject notice : all) {
            if ((isover == null || isover.isEmpty() || notice.get("isover").getAsString().equals(isover))
                    && (title == null || notice.get("title").getAsString().contains(title))
                    && (userId == null || userId.isEmpty() || notice.get("username").getAsString().equals(userId))) {
                result.add(notice);
            }
        }
        return result;
    }

    /** Closes the caller's own open notice, recording the other party. */
    private Object submitLosser(JsonObject user, String id, String lossuser) {
        for (JsonElement element : seed.getAsJsonArray("lossObjects")) {
            JsonObject notice = element.getAsJsonObject();
            if (notice.get("id").getAsString().equals(id)) {
                if (!notice.get("username").getAsString().equals(user.get("userId").getAsString())) {
                    return error("500", "只能处理自己发布的信息");
                }
                notice.addProperty("isover", "1");
                notice.addProperty("lossuser", lossuser);
                notice.addProperty("overtimestr", now());
                return ok("提交成功");
            }
        }
        return error("500", "信息不存在");
    }

    /** Confessions, newest first, whose title or text holds the keyword, of the emotion type if given. */
    private JsonArray expresses(String keyword, String emotionType) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("expresses")) {
            JsonObject express = element.getAsJsonObject();
            String text = express.get("title").getAsString() + express.get("textContent").getAsString();
            if ((keyword == null || text.contains(keyword))
                    && (emotionType == null || emotionType.isEmpty() || express.get("emotionType").getAsString().equals(emotionType))) {
                all.add(express);
            }
        }
        all.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
        JsonArray result = new JsonArray();
        all.forEach(result::add);
        return result;
    }

    private Object releaseExpress(JsonObject user, Map<String, String> params) {
        if (params.get("textContent") == null || params.get("textContent").trim().isEmpty()) {
            return error("500", "表白内容不能为空");
        }
        JsonObject express = new JsonObject();
        express.addProperty("expressId", String.valueOf(seed.getAsJsonArray("expresses").size() + 1));
        express.addProperty("title", params.get("title"));
        express.addProperty("textContent", params.get("textContent"));
        express.addProperty("emotionType", params.get("emotionType"));
        express.addProperty("time", now());
        express.addProperty("userId", user.get("userId").getAsString());
        express.add("picList", new JsonArray());
        seed.getAsJsonArray("expresses").add(express);
        return ok("发布成功");
    }

    private Object addDiscuss(JsonObject user, String expressId, String content) {
        JsonObject all = seed.getAsJsonObject("discussions");
        if (!all.has(expressId)) {
            all.add(expressId, new JsonArray());
        }
        JsonObject discuss = new JsonObject();
        discuss.addProperty("userName", user.get("userName").getAsString());
        discuss.addProperty("content", content);
        discuss.addProperty("time", now());
        all.getAsJsonArray(expressId).add(discuss);
        return ok("评论成功");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private boolean appKeyKnown(String appKey) {
        for (JsonElement key : seed.getAsJsonArray("appKeys")) {
            if (key.getAsString().equals(appKey)) {
                return true;
            }
        }
        return false;
    }

    /** The user's own mail: a draft, or any other mail of the user's boxes. */
    private JsonObject mail(JsonObject user, String id, boolean draft) {
        for (JsonElement element : seed.getAsJsonArray("mails")) {
            JsonObject mail = element.getAsJsonObject();
            if (mail.get("messageID").getAsString().equals(id) && mail.get("owner").getAsString().equals(user.get("userId").getAsString())
                    && "draft".equals(mail.get("box").getAsString()) == draft) {
                return mail;
            }
        }
        return null;
    }

    private String attachmentName(JsonObject user, String attachId) {
        for (JsonElement element : seed.getAsJsonArray("mails")) {
            JsonObject mail = element.getAsJsonObject();
            if (mail.get("owner").getAsString().equals(user.get("userId").getAsString())) {
                for (JsonElement attachment : mail.getAsJsonArray("attachments")) {
                    if (attachment.getAsJsonObject().get("attachId").getAsString().equals(attachId)) {
                        return attachment.getAsJsonObject().get("fileName").getAsString();
                    }
                }
            }
        }
        return null;
    }

    private static JsonArray split(String text) {
        JsonArray items = new JsonArray();
        for (String item : text == null ? new String[0] : text.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /** Subject, text and receivers of the form (sjrdm ids, sjrxm names) written into a mail. */
    private static void fill(JsonObject mail, Map<String, String> params) {
        mail.addProperty("subject", params.get("title"));
        mail.addProperty("content", params.get("content"));
        mail.add("toId", split(params.get("sjrdm")));
        mail.add("toName", split(params.get("sjrxm")));
        mail.addProperty("sentdata", now());
    }

    private Object saveDraft(JsonObject user, Map<String, String> params) {
        JsonObject draft = mail(user, params.get("yjid"), true);
        if (draft == null) {
            return error("500", "草稿不存在");
        }
        fill(draft, params);
        return ok("保存成功");
    }

    /** Delivers a copy to each receiver's inbox and one to the sender's sent box; a sent draft goes away. */
    private Object sendMail(JsonObject user, Map<String, String> params) {
        JsonArray receivers = split(params.get("sjrdm"));
        if (receivers.size() == 0) {
            return error("500", "请填写收件人");
        }
        JsonArray mails = seed.getAsJsonArray("mails");
        JsonObject source = params.get("attachFrom") == null ? null : mail(user, params.get("attachFrom"), false);
        JsonObject draft = mail(user, params.get("yjid"), true);
        if (draft != null) {
            mails.remove(draft);
        }
        List<String> owners = new ArrayList<>();
        for (JsonElement receiver : receivers) {
            owners.add(receiver.getAsString());
        }
        owners.add(user.get("userId").getAsString());
        for (int i = 0; i < owners.size(); i++) {
            JsonObject mail = new JsonObject();
            mail.addProperty("messageID", "m" + (mails.size() + 1));
            mail.addProperty("owner", owners.get(i));
            mail.addProperty("box", i < owners.size() - 1 ? "inbox" : "sent");
            mail.addProperty("senderName", user.get("userName").getAsString());
            mail.addProperty("sendId", user.get("userId").getAsString());
            fill(mail, params);
            mail.add("toAddress", new JsonArray());
            mail.addProperty("isFlaged", false);
            mail.addProperty("html", false);
            mail.add("attachments", source == null ? new JsonArray() : source.getAsJsonArray("attachments").deepCopy());
            mail.addProperty("totalSize", source == null ? "1K" : source.get("totalSize").getAsString());
            mails.add(mail);
        }
        return ok("发送成功");
    }

    /** The vote calls: options with the user's choice, counts, casting a vote, publishing, records. */
    private Object vote(String call, JsonObject user, Map<String, String> params) {
        JsonObject vote = find("votes", "voteId", params.get("voteId"));
        if (vote == null) {
            return error("500", "投票不存在");
        }
        String userId = user.get("userId").getAsString();
        JsonArray records = seed.getAsJsonArray("voteRecords");
        JsonArray options = vote.getAsJsonArray("options");
        switch (call) {
            case "vote_getVoteOptionList.html":
                JsonArray mine = new JsonArray();
                for (JsonElement element : options) {
                    JsonObject option = element.getAsJsonObject().deepCopy();
                    for (JsonElement record : records) {
                        JsonObject r = record.getAsJsonObject();
                        if (r.get("userId").getAsString().equals(userId) && r.get("voteOptionId").getAsString().equals(option.get("voteOptionId").getAsString())) {
                            option.addProperty("votedOption", r.has("voteOptionScore") ? r.get("voteOptionScore").getAsString() : "voted");
                        }
                    }
                    mine.add(option);
                }
                return ok(mine);
            case "vote_getVoteResultCount.html":
                JsonArray counts = new JsonArray();
                int total = 0;
                for (JsonElement record : records) {
                    total += record.getAsJsonObject().get("voteId").getAsString().equals(vote.get("voteId").getAsString()) ? 1 : 0;
                }
                for (JsonElement element : options) {
                    JsonObject option = element.getAsJsonObject();
                    int amount = 0;
                    int scores = 0;
                    for (JsonElement record : records) {
                        JsonObject r = record.getAsJsonObject();
                        if (r.get("voteOptionId").getAsString().equals(option.get("voteOptionId").getAsString())) {
                            amount++;
                            scores += r.has("voteOptionScore") ? Integer.parseInt(r.get("voteOptionScore").getAsString()) : 0;
                        }
                    }
                    JsonObject count = new JsonObject();
                    count.addProperty("description", option.get("voteOptionDescription").getAsString());
                    count.addProperty("amount", String.valueOf(amount));
                    count.addProperty("percentage", String.valueOf(total == 0 ? 0.0 : (double) amount / total));
                    count.addProperty("score", String.valueOf(amount == 0 ? 0 : scores / amount));
                    if (option.has("picturePath")) {
                        count.add("picturePath", option.get("picturePath"));
                    }
                    counts.add(count);
                }
                return ok(counts);
            case "vote_participantVote.html":
                if (!"进行中".equals(vote.get("status").getAsString()) || "1".equals(vote.get("voteIsDraft").getAsString())) {
                    return error("500", "该投票不能投票");
                }
                JsonArray chosen = JsonParser.parseString(params.get("json")).getAsJsonArray();
                boolean score = "1".equals(vote.get("voteType").getAsString());
                int limit = "1".equals(vote.get("voteIsMultiSelect").getAsString()) ? Integer.parseInt(vote.get("voteMaxChoice").getAsString()) : 1;
                if (chosen.size() == 0 || (!score && chosen.size() > limit)) {
                    return error("500", "选择的项数不对");
                }
                for (JsonElement element : chosen) {
                    JsonObject choice = element.getAsJsonObject();
                    if (score && !choice.has("voteOptionScore")) {
                        continue;
                    }
                    JsonObject record = new JsonObject();
                    record.addProperty("voteId", vote.get("voteId").getAsString());
                    record.addProperty("userId", userId);
                    record.addProperty("voteOptionId", choice.get("voteOptionId").getAsString());
                    if (score) {
                        record.add("voteOptionScore", choice.get("voteOptionScore"));
                    }
                    records.add(record);
                }
                return ok("投票成功");
            case "vote_submitDraftVote.html":
                vote.addProperty("voteIsDraft", params.get("isDraft"));
                return ok("发布成功");
            default:
                if ("1".equals(vote.get("voteIsAnonymous").getAsString())) {
                    return error("500", "匿名投票不公开投票人");
                }
                JsonArray named = new JsonArray();
                for (JsonElement record : records) {
                    JsonObject r = record.getAsJsonObject();
                    if (r.get("voteId").getAsString().equals(vote.get("voteId").getAsString())) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("userName", userName(r.get("userId").getAsString()));
                        for (JsonElement option : options) {
                            if (option.getAsJsonObject().get("voteOptionId").getAsString().equals(r.get("voteOptionId").getAsString())) {
                                entry.add("description", option.getAsJsonObject().get("voteOptionDescription"));
                            }
                        }
                        named.add(entry);
                    }
                }
                return ok(named);
        }
    }

    private String userName(String userId) {
        JsonObject known = find("users", "userId", userId);
        return known == null ? userId : known.get("userName").getAsString();
    }

    /** Chat profiles of the known users among the comma-separated ids. */
    private JsonArray profiles(String uids) {
        JsonArray found = new JsonArray();
        for (String uid : uids == null ? new String[0] : uids.split(",")) {
            for (JsonElement element : seed.getAsJsonArray("users")) {
                if (element.getAsJsonObject().get("userId").getAsString().equals(uid)) {
                    JsonObject profile = new JsonObject();
                    profile.addProperty("userId", uid);
                    profile.addProperty("userName", element.getAsJsonObject().get("userName").getAsString());
                    found.add(profile);
                }
            }
        }
        return found;
    }

    /** The term whose [start, end) holds the date, with the user's lessons. */
    private JsonObject courses(String userId, String date) {
        for (JsonElement element : seed.getAsJsonArray("terms")) {
            JsonObject term = element.getAsJsonObject();
            if (term.get("startDate").getAsString().compareTo(date) <= 0 && term.get("endDate").getAsString().compareTo(date) > 0) {
                JsonObject info = term.deepCopy();
                JsonElement lessons = seed.getAsJsonObject("courses").get(userId);
                info.add("lessonList", lessons == null ? new JsonArray() : lessons);
                return info;
            }
        }
        throw new IllegalStateException("当前不在学期内");
    }

    static String decrypt(String value, String token) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(token.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    private static Element firstElement(Element parent, String localName) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                if (localName == null) {
                    return (Element) node;
                }
                if (node.getNodeName().replaceAll(".*:", "").equals(localName)) {
                    return firstElement((Element) node, null);
                }
            }
        }
        throw new IllegalArgumentException("no " + localName);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private Object login(String username, String password) {
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("userId").getAsString().equals(username)) {
                if (!user.get("password").getAsString().equals(password)) {
                    return error("500", "密码错误");
                }
                JsonObject data = user.deepCopy();
                data.remove("password");
                data.addProperty("token", UUID.randomUUID().toString());
                tokens.put(data.get("token").getAsString(), user);
                return ok(data);
            }
        }
        return error("500", "用户不存在");
    }

    /** "1": below the lowest supported version, forced; "2": newer one exists; "3": up to date. */
    private JsonObject compareVersion(String versionCode) {
        JsonObject version = seed.getAsJsonObject("version").deepCopy();
        int current = versionCode == null ? 0 : Integer.parseInt(versionCode);
        String type = current < version.get("minVersionCode").getAsInt() ? "1"
                : current < version.get("versionCode").getAsInt() ? "2" : "3";
        version.addProperty("updateTpye", type);
        return version;
    }

    private JsonArray filter(String list, String key, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                result.add(element);
            }
        }
        return result;
    }

    /** The first item of the list whose key has the value, or null. */
    private JsonObject find(String list, String key, String value) {
        JsonArray found = filter(list, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** Page "start" (from 1) of "size" items; overed when no later page exists. */
    private JsonObject page(JsonArray all, Map<String, String> params) {
        int start = Integer.parseInt(params.getOrDefault("start", "1"));
        int size = Integer.parseInt(params.getOrDefault("size", "10"));
        JsonArray items = new JsonArray();
        for (int i = (start - 1) * size; i < Math.min(all.size(), start * size); i++) {
            items.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("itemList", items);
        page.addProperty("overed", start * size >= all.size());
        return page;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = error("200", "成功");
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> notLogin() {
        return error("401", "登录已失效,请重新登录");
    }

    private static Map<String, Object> error(String code, String message) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        return reply;
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8), type);
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        CampusServer server = new CampusServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("campus server at " + server.url());
    }
}
