// Part of the stand-in cloud: the discover part's content, skin tips, articles, comments, products, goods and campaigns,
// and the members' experience and score.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Serves the discover part's routes from records held by ReplacementServer: register hands each
 * group of routes to ReplacementServer.route, and each handler reads or changes the lists that
 * s.records returns under the keys declared here. Handlers that add, remove or change records do
 * so inside synchronized (s), so those changes happen one at a time. Answers are built by content,
 * mirror or fairy, which set the head that each service's answers use. text and number read fields
 * leniently: text turns a missing or null field into "", and number turns an unparsable value into
 * 0 or a given fallback. Pages are cut with ReplacementServer.page from an offset and a size.
 * increase adds a rule's points to a member and sets the level to the count of LEVEL_XP thresholds
 * reached, so 130 experience gives level 3.
 */
final class DiscoverEndpoints {
    /** Videos of the content service, as VOD brief infos ({"vodId": ..., "vodName": ..., "volume": [...]}). */
    static final String VODS = "content.vod";

    /** Cloud configurations: {"configId": ..., "downloadUrl": ..., "extraInfo": {"version": ...}} */
    static final String CONFIGS = "content.config";

    /** Skin tips ({"id": ..., "titleCn": ..., "tipUrl": ..., "tags": [...]}), recommended by ReportEndpoints. */
    static final String SKIN_TIPS = ReportEndpoints.TIPS;

    /** Skin albums ({"id": ..., "type": ..., "contents": [...]}). */
    static final String ALBUMS = "mirror.album";

    /** Articles ({"id": ..., "title": ..., "url": ...}); read, praise and collect counts are kept on them. */
    static final String ARTICLES = "fairy.article";

    /** The comment feature's switch ({"open": false} closes comments); the newest record holds, open when there is none. */
    static final String COMMENT_STATES = "fairy.comment.state";

    static final String COMMENTS = "fairy.comment";

    static final String REPLIES = "fairy.reply";

    static final String PRAISES = "fairy.praise";

    static final String REPORTS = "fairy.report";

    /** Product recommendation options ({"itemName": ..., "optionsTitle": ..., "productList": [...]}). */
    static final String PRODUCT_OPTIONS = "fairy.product.option";

    /** Products ({"prodId": ..., "prodName": ..., "prodType": ..., "prodEffect": ...}). */
    static final String PRODUCTS = "fairy.product";

    /** Goods ({"itemId": ..., "name": ..., "minPrice": ..., "detailUrl": {"webURL": ...}}). */
    static final String GOODS = "mirror.goods";

    /** Campaigns ({"id": ..., "title": ..., "url": ..., "startTime": ..., "endTime": ...}). */
    static final String SUBJECTS = "fairy.subject";

    static final String LAUNCHES = "fairy.launch";

    /** Published app versions ({"appversion": ..., "bucketname": ..., "downloadurl": ...}), newest last. */
    static final String APKS = "fairy.apk";

    /** Campaign joins ({"activityId": ..., "userId": ..., "reason": ..., "telephone": ...}). */
    static final String JOINS = "fairy.join";

    /** Members ({"userId": ..., "xpvalue": ..., "level": ..., "score": ..., "userNickName": ..., "headImg": ..., "userBucketname": ...}). */
    static final String MEMBERS = "fairy.member";

    /** Score rules: the points an action earns ({"ruleCode": "login", "ruleName": ..., "ruleType": ..., "xp": 10, "score": 5}). */
    static final String SCORE_RULES = "fairy.score.rule";

    /** Each action scored: the answer of /userscore/increase (id, userId, ruleCode, xpCurrent, xpTotal...). */
    static final String SCORES = "fairy.score";

    /** The experience each level starts at: level N from LEVEL_XP[N - 1] on. */
    private static final int[] LEVEL_XP = {0, 40, 120, 250, 450, 750, 1250, 2100, 3700, 7000};

    /** Comments shown per page of an article's comment list. */
    static final int COMMENT_PAGE_SIZE = 10;

    private static final String KNOWLEDGE = "/microuserinfomgtserver/knowledge/";

    private static final String COMMENT = "/microcommunityserver/comment/";

    private static final String PRODUCT = "/microcontentmgtserver/product/";

    private DiscoverEndpoints() {
    }

    static void register(ReplacementServer s) {
        registerContent(s);
        registerSkinTips(s);
        registerArticles(s);
        registerComments(s);
        registerProducts(s);
        registerCampaigns(s);
    }

    private static void registerContent(ReplacementServer s) {
        s.route("/contentserver/vod/queryRecmContent", request -> {
            int offset = number(request.param("offset"), 0);
            int count = number(request.param("count"), 20);
            List<JsonObject> vods = s.records(VODS);
            JsonArray contents = new JsonArray();
            for (JsonElement vod : ReplacementServer.page(vods, offset, count)) {
                JsonObject content = new JsonObject();
                content.addProperty("type", 1);
                content.addProperty("contentId", text(vod.getAsJsonObject(), "vodId"));
                content.add("vod", vod.deepCopy());
                contents.add(content);
            }
            JsonObject subject = new JsonObject();
            subject.addProperty("title", "recommend");
            subject.addProperty("hasNextPage", offset + count < vods.size() ? 1 : 0);
            subject.add("contentList", contents);
            JsonArray subjects = new JsonArray();
            subjects.add(subject);
            JsonObject out = content(0, "");
            out.add("vods", subjects);
            return out;
        });
        s.route("/contentserver/vod/getVodDetail", request -> {
            String data = request.param("data");
            if (data == null) {
                return content(400, "data is required");
            }
            JsonArray found = new JsonArray();
            for (JsonElement query : JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("vodQuery")) {
                String vodId = text(query.getAsJsonObject(), "vodId");
                JsonObject vod = find(s.records(VODS), r -> vodId.equals(text(r, "vodId")));
                if (vod != null) {
                    found.add(vod.deepCopy());
                }
            }
            if (found.size() == 0) {
                return content(404, "no such vod");
            }
            JsonObject out = content(0, "");
            out.add("vodInfo", found);
            return out;
        });
        s.route("/sysserver/getConfigInfo", request -> {
            String configId = request.param("configId");
            JsonObject config = find(s.records(CONFIGS), r -> text(r, "configId").equals(configId));
            if (config == null) {
                return content(404, "no such config");
            }
            JsonObject out = config.deepCopy();
            out.addProperty("retCode", 0);
            return out;
        });
    }

    private static void registerSkinTips(ReplacementServer s) {
        s.route("/mirror/management/v1/querySkinTipDetailById", request -> {
            String id = text(request.json(), "id");
            JsonObject tip = find(s.records(SKIN_TIPS), r -> id.equals(text(r, "id")));
            if (tip == null) {
                return mirror("1", null);
            }
            JsonObject data = new JsonObject();
            data.add("skintip", tip.deepCopy());
            return mirror("0", data);
        });
        s.route("/mirror/management/v1/querySkinAlbums", request -> {
            String type = text(request.json(), "type");
            JsonArray albums = new JsonArray();
            for (JsonObject album : s.records(ALBUMS)) {
                if (type.equals(text(album, "type"))) {
                    albums.add(album.deepCopy());
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("hasNextPage", 0);
            data.add("skinAlbums", albums);
            return mirror("0", data);
        });
        s.route("/mirror/management/v1/queryAlbumContent", request -> {
            JsonObject body = request.json();
            String id = text(body, "id");
            JsonObject album = find(s.records(ALBUMS), r -> id.equals(text(r, "id")));
            if (album == null) {
                return mirror("1", null);
            }
            List<JsonObject> contents = objects(album.getAsJsonArray("contents"));
            int offset = number(text(body, "offSet"), 0);
            int size = number(text(body, "pageSize"), contents.size());
            JsonObject data = new JsonObject();
            data.add("contents", ReplacementServer.page(contents, offset, size));
            data.addProperty("hasNextPage", offset + size < contents.size() ? 1 : 0);
            if (number(text(body, "needAlbum"), 0) == 1) {
                data.add("skinAlbum", album.deepCopy());
            }
            return mirror("0", data);
        });
    }

    private static void registerArticles(ReplacementServer s) {
        s.route(KNOWLEDGE + "getPagedArticleListTimeDesc", request -> {
            JsonObject body = request.json();
            List<JsonObject> articles = new ArrayList<>(s.records(ARTICLES));
            articles.sort((a, b) -> Long.compare(number(b, "articleCreatetime"), number(a, "articleCreatetime")));
            int offset = number(text(body, "offset"), 0);
            int size = number(text(body, "size"), articles.size());
            JsonObject data = new JsonObject();
            data.addProperty("title", articles.size());
            data.add("list", ReplacementServer.page(articles, offset, size));
            return fairy(0, data);
        });
        s.route(KNOWLEDGE + "getKnowledgeInfoByIds", request -> {
            String id = bare(request.body);
            String userId = request.headers.getOrDefault("userid", "");
            JsonObject article = find(s.records(ARTICLES), r -> id.equals(text(r, "id")));
            if (article == null) {
                return fairy(1, null);
            }
            JsonObject member = find(s.records(MEMBERS), r -> userId.equals(text(r, "userId")));
            JsonObject data = member == null ? new JsonObject() : member.deepCopy();
            data.addProperty("userNickName", accountName(userId));
            data.addProperty("praisenumber", number(article, "praisenumber"));
            data.addProperty("commentnumber", s.records(COMMENTS).stream().filter(c -> id.equals(text(c, "mediaId"))).count());
            return fairy(0, data);
        });
        s.route(KNOWLEDGE + "decreasePraiseCount", request -> count(s, request.body, "praisenumber", -1));
        s.route(KNOWLEDGE + "IncreasePraiseCount", request -> count(s, request.body, "praisenumber", 1));
        s.route(KNOWLEDGE + "IncreaseReadingCount", request -> count(s, request.body, "readnumber", 1));
        s.route(KNOWLEDGE + "CollectArticleById", request -> count(s, request.body, "collectnumber", 1));
        s.route(KNOWLEDGE + "collectArticleById", request -> count(s, request.body, "collectnumber", 1));
        s.route(KNOWLEDGE + "deleteCollectedArticleById", request -> count(s, request.body, "collectnumber", -1));
        s.route("/microuserinfomgtserver/user/getNspDownLoadUrl", request -> {
            JsonObject body = request.json();
            String objectId = text(body, "objectId");
            if (objectId.isEmpty()) {
                return fairy(1, null);
            }
            return fairy(0, s.url() + "/nsp/" + text(body, "bucketName") + "/" + objectId);
        });
    }

    private static void registerComments(ReplacementServer s) {
        s.route(COMMENT + "getArticleCommentState", request -> {
            List<JsonObject> states = s.records(COMMENT_STATES);
            return fairy(0, states.isEmpty() || !"false".equals(text(states.get(states.size() - 1), "open")));
        });
        s.route(COMMENT + "addComment", request -> {
            JsonObject comment = request.json();
            if (text(comment, "mediaId").isEmpty() || text(comment, "content").trim().isEmpty()) {
                return fairy(1, null);
            }
            String id = UUID.randomUUID().toString();
            comment.addProperty("commentId", id);
            comment.addProperty("timeStamp", System.currentTimeMillis());
            synchronized (s) {
                s.records(COMMENTS).add(comment);
            }
            return fairy(0, id);
        });
        s.route(COMMENT + "addReply", request -> {
            JsonObject reply = request.json();
            String commentId = text(reply, "commentId");
            if (find(s.records(COMMENTS), c -> commentId.equals(text(c, "commentId"))) == null
                    || text(reply, "content").trim().isEmpty()) {
                return fairy(2, null);
            }
            String id = UUID.randomUUID().toString();
            reply.addProperty("replyId", id);
            reply.addProperty("timeStamp", System.currentTimeMillis());
            synchronized (s) {
                s.records(REPLIES).add(reply);
            }
            return fairy(0, id);
        });
        s.route(COMMENT + "getAllCommentByMediaId", request -> {
            JsonObject body = request.json();
            String mediaId = text(body, "mediaId");
            String userId = request.headers.getOrDefault("userid", "");
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject comment : s.records(COMMENTS)) {
                if (mediaId.equals(text(comment, "mediaId"))) {
                    comments.add(comment);
                }
            }
            comments.sort((a, b) -> Long.compare(number(b, "timeStamp"), number(a, "timeStamp")));
            int page = Math.max(1, number(text(body, "page"), 1));
            JsonArray list = new JsonArray();
            for (JsonElement e : ReplacementServer.page(comments, (page - 1) * COMMENT_PAGE_SIZE, COMMENT_PAGE_SIZE)) {
                JsonObject comment = withPraise(s, e.getAsJsonObject().deepCopy(), "commentId", userId);
                JsonArray replies = new JsonArray();
                for (JsonObject reply : s.records(REPLIES)) {
                    if (text(comment, "commentId").equals(text(reply, "commentId"))) {
                        replies.add(withPraise(s, reply.deepCopy(), "replyId", userId));
                    }
                }
                JsonObject item = new JsonObject();
                item.add("commentDataBean", comment);
                item.add("replyList", replies);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("pages", (comments.size() + COMMENT_PAGE_SIZE - 1) / COMMENT_PAGE_SIZE);
            data.add("list", list);
            return fairy(0, data);
        });
        s.route(COMMENT + "praiseComment", request -> {
            JsonObject praise = request.json();
            synchronized (s) {
                if (find(s.records(PRAISES), p -> samePraise(p, praise)) == null) {
                    s.records(PRAISES).add(praise);
                }
            }
            return fairy(0, text(praise, "id"));
        });
        s.route(COMMENT + "deleteCommentPraise", request -> {
            JsonObject praise = request.json();
            synchronized (s) {
                s.records(PRAISES).removeIf(p -> samePraise(p, praise));
            }
            return fairy(0, text(praise, "id"));
        });
        s.route(COMMENT + "deleteComment", request -> {
            JsonObject body = request.json();
            String id = text(body, "commentId");
            String userId = text(body, "userId");
            boolean removed;
            synchronized (s) {
                removed = s.records(COMMENTS).removeIf(c -> id.equals(text(c, "commentId")) && userId.equals(text(c, "userId")));
                removed |= s.records(REPLIES).removeIf(r -> id.equals(text(r, "replyId")) && userId.equals(text(r, "userId")));
                s.records(REPLIES).removeIf(r -> id.equals(text(r, "commentId")));
            }
            return removed ? fairy(0, id) : fairy(2, null);
        });
        s.route(COMMENT + "reportBadContent", request -> {
            JsonObject report = request.json();
            if (text(report, "id").isEmpty() || text(report, "reason").trim().isEmpty()) {
                return fairy(1, null);
            }
            synchronized (s) {
                s.records(REPORTS).add(report);
            }
            return fairy(0, text(report, "id"));
        });
    }

    private static void registerProducts(ReplacementServer s) {
        s.route(PRODUCT + "getAllProdRecomOptionByUser", request -> {
            JsonArray options = new JsonArray();
            s.records(PRODUCT_OPTIONS).forEach(o -> options.add(o.deepCopy()));
            return fairy(0, options);
        });
        s.route(PRODUCT + "getProductRecomOptionsByUser", request -> {
            String itemName = text(request.json(), "itemName");
            JsonArray options = new JsonArray();
            for (JsonObject option : s.records(PRODUCT_OPTIONS)) {
                if (itemName.equals(text(option, "itemName"))) {
                    options.add(option.deepCopy());
                }
            }
            return fairy(0, options);
        });
        s.route(PRODUCT + "getProductListByProdType", request -> products(s, request.json(), "prodType"));
        s.route(PRODUCT + "getProductListByProdEffect", request -> products(s, request.json(), "prodEffect"));
        s.route(PRODUCT + "getProductDetailByProdId", request -> {
            String prodId = request.body == null ? "" : request.body.trim().replace("\"", "");
            JsonObject product = find(s.records(PRODUCTS), p -> prodId.equals(text(p, "prodId")));
            return product == null ? fairy(1, null) : fairy(0, product.deepCopy());
        });
        s.route("/mirror/goods/v1/queryGoodsPlant", request -> {
            JsonObject body = request.json();
            JsonObject page = body.has("page") ? body.getAsJsonObject("page") : new JsonObject();
            int pageNo = Math.max(1, number(text(page, "pageNo"), 1));
            int pageSize = number(text(page, "pageSize"), 10);
            List<JsonObject> goods = s.records(GOODS);
            JsonObject pagination = new JsonObject();
            pagination.addProperty("pageNo", pageNo);
            pagination.addProperty("pageSize", pageSize);
            pagination.addProperty("total", goods.size());
            JsonObject out = mirror("0", null);
            out.add("shoppingInfoItems", ReplacementServer.page(goods, (pageNo - 1) * pageSize, pageSize));
            out.add("pagination", pagination);
            out.addProperty("cursor", String.valueOf(pageNo));
            return out;
        });
        s.route("/mirror/goods/v1/queryGoodsRecommend", request -> {
            JsonObject out = mirror("0", null);
            out.add("shoppingInfoItems", ReplacementServer.page(s.records(GOODS), 0, 3));
            out.addProperty("cursor", "1");
            return out;
        });
        s.route("/mirror/goods/v1/queryPlantTransInfo", request -> {
            String itemId = text(request.json(), "itemId");
            JsonObject item = find(s.records(GOODS), g -> itemId.equals(text(g, "itemId")));
            if (item == null || !item.has("detailUrl")) {
                return mirror("1", null);
            }
            JsonObject out = mirror("0", null);
            out.add("convertedURL", item.get("detailUrl").deepCopy());
            return out;
        });
    }

    private static void registerCampaigns(ReplacementServer s) {
        s.route("/microuserinfomgtserver/subject/getSubjectByCondition", request -> {
            JsonObject body = request.json();
            int page = number(text(body, "page"), 0);
            int size = number(text(body, "size"), 10);
            JsonObject data = new JsonObject();
            data.add("list", ReplacementServer.page(s.records(SUBJECTS), page * size, size));
            return fairy(0, data);
        });
        s.route("/microuserinfomgtserver/subject/readSubjectById", request -> {
            // The campaign page sends the id bare (a JSON string), the activity manager as {"subject_id": ...}.
            String id = request.body != null && request.body.trim().startsWith("{")
                    ? text(request.json(), "subject_id") : bare(request.body);
            synchronized (s) {
                JsonObject subject = find(s.records(SUBJECTS), r -> id.equals(text(r, "id")));
                if (subject == null) {
                    return fairy(1, null);
                }
                subject.addProperty("readnumber", number(subject, "readnumber") + 1);
            }
            return fairy(0, id);
        });
        s.route("/microuserinfomgtserver/activityRanking/getJoinActivityCount", request -> {
            String id = bare(request.body);
            return fairy(0, String.valueOf(s.records(JOINS).stream().filter(j -> id.equals(text(j, "activityId"))).count()));
        });
        s.route("/microuserinfomgtserver/user/getUserJoinStatus", request -> {
            String id = bare(request.body);
            String userId = request.headers.getOrDefault("userid", "");
            return fairy(0, find(s.records(JOINS), j -> id.equals(text(j, "activityId"))
                    && userId.equals(text(j, "userId"))) == null ? "0" : "1");
        });
        s.route("/microuserinfomgtserver/user/addUserJoinActivity", request -> join(s, request.json(), false));
        s.route("/microuserinfomgtserver/user/updateUserJoinActivity", request -> join(s, request.json(), true));
        s.route("/microuserinfomgtserver/userscore/queryscore", request -> {
            String userId = request.headers.getOrDefault("userid", "");
            JsonObject score = find(s.records(MEMBERS), r -> userId.equals(text(r, "userId")));
            return score == null ? fairy(1, null) : fairy(0, score.deepCopy());
        });
        s.route("/microuserinfomgtserver/userscore/increase", request -> increase(s, request.json()));
        s.route("/microuserinfomgtserver/apk/getApkQueryInfo", request -> {
            List<JsonObject> apks = s.records(APKS);
            return apks.isEmpty() ? fairy(1, null) : fairy(0, apks.get(apks.size() - 1).deepCopy());
        });
        s.route("/microuserinfomgtserver/launch/getLaunchDialogInfo", request -> {
            JsonArray launches = new JsonArray();
            s.records(LAUNCHES).forEach(l -> launches.add(l.deepCopy()));
            return fairy(0, launches);
        });
    }

    /** A user's action earns the points of its rule: they are added to the member's experience, score and level. */
    private static JsonObject increase(ReplacementServer s, JsonObject action) {
        String userId = text(action, "userId");
        String code = text(action, "code");
        JsonObject rule = find(s.records(SCORE_RULES), r -> code.equals(text(r, "ruleCode")));
        if (userId.isEmpty() || rule == null) {
            return fairy(1, null);
        }
        int xp = number(text(rule, "xp"), 0);
        int score = number(text(rule, "score"), 0);
        JsonObject scored = new JsonObject();
        synchronized (s) {
            JsonObject member = find(s.records(MEMBERS), r -> userId.equals(text(r, "userId")));
            if (member == null) {
                member = new JsonObject();
                member.addProperty("userId", userId);
                s.records(MEMBERS).add(member);
            }
            int xpTotal = (int) number(member, "xpvalue") + xp;
            int scoreTotal = (int) number(member, "score") + score;
            int level = 0;
            while (level < LEVEL_XP.length && LEVEL_XP[level] <= xpTotal) {
                level++;
            }
            member.addProperty("xpvalue", xpTotal);
            member.addProperty("score", scoreTotal);
            member.addProperty("level", level);
            scored.addProperty("id", UUID.randomUUID().toString());
            scored.addProperty("userId", userId);
            scored.addProperty("userName", text(action, "userName"));
            scored.addProperty("timestamp", System.currentTimeMillis());
            scored.addProperty("ruleCode", code);
            scored.addProperty("ruleName", text(rule, "ruleName"));
            scored.addProperty("ruleType", number(text(rule, "ruleType"), 0));
            scored.addProperty("scoreCurrent", score);
            scored.addProperty("scoreTotal", scoreTotal);
            scored.addProperty("xpCurrent", xp);
            scored.addProperty("xpTotal", xpTotal);
            s.records(SCORES).add(scored);
        }
        return fairy(0, scored.deepCopy());
    }

    /** A user joins a campaign (or, updating, leaves the reason and phone of the join; the first one joins too). */
    private static JsonObject join(ReplacementServer s, JsonObject join, boolean update) {
        String id = text(join, "activityId");
        String userId = text(join, "userId");
        if (id.isEmpty() || userId.isEmpty()) {
            return fairy(1, null);
        }
        synchronized (s) {
            JsonObject old = find(s.records(JOINS), j -> id.equals(text(j, "activityId")) && userId.equals(text(j, "userId")));
            if (old != null && !update) {
                return fairy(2, null);
            }
            s.records(JOINS).remove(old);
            s.records(JOINS).add(join);
        }
        return fairy(0, id);
    }

    private static JsonObject products(ReplacementServer s, JsonObject body, String field) {
        String label = text(body, "label");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : s.records(PRODUCTS)) {
            if (text(product, field).contains(label)) {
                found.add(product);
            }
        }
        int page = number(text(body, "page"), 0);
        int size = number(text(body, "size"), 100);
        JsonObject data = new JsonObject();
        data.add("list", ReplacementServer.page(found, page * size, size));
        data.addProperty("hasNextPage", (page + 1) * size < found.size());
        data.addProperty("total", found.size());
        return fairy(0, data);
    }

    /**
     * The name of the user that a request's user id names: the account service's name of the signed-in account (the
     * sign-in's stand-in holds the one account), "" for another id.
     */
    private static String accountName(String userId) {
        AuthAccount account = new AccountAuthService(null, null).silentSignIn().getResult();
        return account != null && userId.equals(account.getUid()) ? account.getDisplayName() : "";
    }

    /** A body that holds one id, as a JSON string or bare. */
    private static String bare(String body) {
        return body == null ? "" : body.trim().replace("\"", "");
    }

    /** An article's count changed by one (the body is the article id, as a JSON string or bare). */
    private static JsonObject count(ReplacementServer s, String body, String field, int delta) {
        String id = body == null ? "" : body.trim().replace("\"", "");
        synchronized (s) {
            JsonObject article = find(s.records(ARTICLES), r -> id.equals(text(r, "id")));
            if (article == null) {
                return fairy(1, null);
            }
            article.addProperty(field, Math.max(0, number(article, field) + delta));
        }
        return fairy(0, id);
    }

    private static JsonObject withPraise(ReplacementServer s, JsonObject item, String idField, String userId) {
        String id = text(item, idField);
        int count = 0;
        boolean praised = false;
        for (JsonObject praise : s.records(PRAISES)) {
            if (id.equals(text(praise, "id"))) {
                count++;
                praised |= userId.equals(text(praise, "userId"));
            }
        }
        item.addProperty("praiseNum", count);
        item.addProperty("praised", praised ? 1 : 0);
        return item;
    }

    private static boolean samePraise(JsonObject a, JsonObject b) {
        return text(a, "id").equals(text(b, "id")) && text(a, "userId").equals(text(b, "userId"));
    }

    private static JsonObject find(List<JsonObject> records, Predicate<JsonObject> test) {
        for (JsonObject r : records) {
            if (test.test(r)) {
                return r;
            }
        }
        return null;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) {
            array.forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long number(JsonObject o, String name) {
        try {
            return (long) Double.parseDouble(text(o, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null || value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The content service's answer head: {"retCode": ..., "retMsg": ...}. */
    private static JsonObject content(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("retCode", code);
        out.addProperty("retMsg", message);
        return out;
    }

    /** The mirror cloud's answer: {"resultCode": "0", "data": ...}. */
    private static JsonObject mirror(String code, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("resultCode", code);
        out.addProperty("resultDesc", "0".equals(code) ? "success" : "failed");
        if (data != null) {
            out.add("data", data);
        }
        return out;
    }

    /** The fairy cloud's answer: {"resultCode": 0, "data": ...}. */
    private static JsonObject fairy(int code, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("resultCode", code);
        out.addProperty("resultDesc", code == 0 ? "success" : "failed");
        if (data instanceof JsonElement) {
            out.add("data", (JsonElement) data);
        } else if (data instanceof String) {
            out.addProperty("data", (String) data);
        } else if (data instanceof Boolean) {
            out.addProperty("data", (Boolean) data);
        }
        return out;
    }
}
