// Stands in for the fire-dispatch platform's jcj_app_cd business interface (the calls in the
// app's retrofit1/service/ApiServices), which can't be had here. Every call is a JSON POST
// answered {code, msg, data} from the platform's state; all but the two pre-login lists need a
// live XFAuth token (else 203 unknown, 204 expired, 206 taken over by another device).
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Serves each named call from the shared Platform collections: handle picks a handler, the handler
 * reads or changes the platform's vehicles, incidents, reviews and instructions in place, and it
 * answers through Platform.result; an IllegalArgumentException thrown on the way becomes a 500
 * reply.
 */
final class AppApi {

    /**
     * All handlers read and change this platform's maps and lists directly, which relies on
     * handle's caller holding the platform lock as its Javadoc requires.
     */
    private final Platform p;

    AppApi(Platform p) {
        this.p = p;
    }

    /** Caller holds the platform lock. Returns null for a name the platform doesn't have. */
    JsonObject handle(String name, String token, JsonObject b) {
        // Only the two list calls skip the token check, so a name that matches no case still has
        // its token checked first, and a bad token gets the refusal rather than null.
        if (!name.equals("czpb_xt_getcllb") && !name.equals("czpb_xt_getjglb")) {
            JsonObject refused = p.checkToken(token);
            if (refused != null) return refused;
        }
        // Handlers signal a bad request by throwing IllegalArgumentException with a message, and
        // the catch turns it into code 500 with that message; any other exception type is not
        // caught here.
        try {
            switch (name) {
                case "buz_SetClzt":
                // Both status names go to the same handler and get the same reply.
                case "buz_SetClzt_Wjq": return setStatus(Platform.nested(b, "cldata"));
                case "czpb_SaveZzclCdrs": return saveHeadcount(b);
                case "czpb_getzzxx": return combatInfo(b);
                case "czpb_getclxx": return ok(carState(p.vehicle(s(b, "clid"))));
                case "czpb_xt_getcllb": return ok(carList(s(b, "jgid")));
                case "czpb_xt_getjglb": return ok(orgList(s(b, "jgid")));
                case "buz_GetRecord": return ok(plots(b));
                // Teams are kept only when their dept_id equals the request's jgid, and only the
                // five listed fields are copied into each row.
                case "czpb_getzzblb": return ok(select(p.combatTeams.values(), t -> s(t, "dept_id").equals(s(b, "jgid")),
                        "id", "mc", "hh", "pdh", "lxdh"));
                case "czpb_Jszl": return ok(instructions(b));
                case "set_Clzt_ztfd": return requestReturn(Platform.nested(b, "data"));
                // A template is listed when it belongs to the requested zzjg or has tymbbs 1 (a
                // missing tymbbs counts as 0); the result is paged at 10 per page, but only the
                // records array is returned, so the client gets no total.
                case "buz_GetFkmb": return ok(page(filter(p.templates, t -> s(t, "dept_id").equals(s(b, "zzjg"))
                        || Platform.intOf(t, "tymbbs", 0) == 1), b, 10).getAsJsonArray("records"));
                case "buz_ShTzxx": return reviewRequest(Platform.nested(b, "data"));
                case "czpb_Zlsy": return occupyWater(Platform.nested(b, "data"));
                case "znzh_UpdateZl": return signInstruction(s(b, "zlid"), Platform.nested(b, "data"));
                case "base_GetSjzd": return ok(dictionary(s(b, "code")));
                case "buz_getJqxxList": return ok(incidentList(b, null));
                case "buz_GetZqxq": return ok(one(disasterInfo(p.incident(s(b, "zqid")))));
                case "buz_GetZqxx": return timelines(s(b, "zqids"));
                case "buz_SaveSxh": return saveDocument(Platform.nested(b, "data"));
                case "czpb_getzbsylb": return ok(waterSources(b));
                case "czpb_getclzqlb": return ok(incidentPage(b));
                case "buz_GetTzShList": return ok(page(returnRequests(b), b, 10).getAsJsonArray("records"));
                case "anly_GetBuffer": return ok(aroundWater(b));
                case "buz_GetFirstCall": return firstCall(p.incident(s(b, "zqid")));
                default: return null;
            }
        } catch (IllegalArgumentException e) {
            return Platform.result(500, e.getMessage(), null);
        }
    }

    // ---------------------------------------------------------------- vehicle and its state

    /** buz_SetClzt / buz_SetClzt_Wjq: {cldata: "{clid, zqid, cjid, cllxdm, clzzzt, dept_id, pdlx}"}. */
    private JsonObject setStatus(JsonObject c) {
        JsonObject car = p.vehicle(s(c, "clid"));
        String zt = s(c, "clzzzt"), zqid = s(c, "zqid");
        // An empty clzzzt is rejected before anything changes; through handle it becomes a 500
        // reply.
        if (zt.isEmpty()) throw new IllegalArgumentException("clzzzt is empty");
        // The returned incident is unused; only the call itself matters, and it is made before
        // applyStatus changes the car.
        if (!zqid.isEmpty()) p.incident(zqid);
        p.applyStatus(car, zt, zqid, "app");
        JsonObject up = new JsonObject();
        up.addProperty("clid", s(car, "id"));
        up.addProperty("zqid", zqid);
        up.addProperty("cjid", s(c, "cjid"));
        up.addProperty("clzzzt", zt);
        // The reply carries both the code and its name from the CLZT dictionary, so the pad need
        // not look the name up itself.
        up.addProperty("clzzztmc", p.dictName("CLZT", zt));
        up.addProperty("pdlx", s(c, "pdlx"));
        up.addProperty("gxsj", Platform.now());
        JsonObject data = new JsonObject();
        data.add("upclxx", up);
        return ok(data);
    }

    private JsonObject carState(JsonObject car) {
        JsonObject clxx = new JsonObject();
        for (String k : new String[]{"cldjdm", "cldjmc", "cljc", "cllxdm", "cllxmc", "clmc", "clzzzt", "cphm",
                "dept_id", "id", "sb", "xcbyrq", "jqid", "zrrxm"}) {
            clxx.addProperty(k, s(car, k));
        }
        clxx.addProperty("clzzztmc", p.dictName("CLZT", s(car, "clzzzt")));
        clxx.addProperty("dept_name", s(p.org(s(car, "dept_id")), "dept_name"));
        // ywjq is true exactly when the car's jqid string is non-empty.
        clxx.addProperty("ywjq", !s(car, "jqid").isEmpty());
        JsonObject zzbxx = new JsonObject();
        // A car with no matching combat team still gets a zzbxx key, holding an empty object.
        JsonObject team = p.combatTeams.get(s(car, "zzbid"));
        if (team != null) for (String k : new String[]{"dept_id", "id", "mc"}) zzbxx.addProperty(k, s(team, k));
        JsonObject data = new JsonObject();
        data.add("clxx", clxx);
        data.add("zzbxx", zzbxx);
        return data;
    }

    private JsonArray carList(String jgid) {
        return select(p.vehicles.values(), c -> s(c, "dept_id").equals(jgid), "id", "clmc", "cljc", "cphm", "account", "dept_id");
    }

    private JsonArray orgList(String jgid) {
        return select(p.orgs.values(), o -> s(o, "parent_id").equals(jgid), "id", "dept_name", "parent_id");
    }

    // ---------------------------------------------------------------- incidents

    /** czpb_getzzxx {zqid, clid}: the incident, this car's dispatch record, assembly points, its water source. */
    private JsonObject combatInfo(JsonObject b) {
        JsonObject inc = p.incident(s(b, "zqid"));
        JsonObject rec = Platform.carRecord(inc, s(b, "clid"));
        JsonObject data = new JsonObject();
        // With no dispatch record for this car, clxx is JSON null; otherwise it is a deep copy, so
        // the reply cannot alias the platform's record.
        data.add("clxx", rec == null ? null : rec.deepCopy());
        data.add("jjd", inc.getAsJsonArray("jjd").deepCopy());
        JsonObject syxx = null;
        // syxx stays null unless the dispatch record names a water source through syid.
        if (rec != null && !s(rec, "syid").isEmpty()) {
            JsonObject w = p.water(s(rec, "syid"));
            syxx = pick(w, "gis_x", "gis_y", "id", "sydz", "sylx", "symc");
            // kyzt is added on its own rather than through pick; if the source lacks it, Gson
            // stores JSON null rather than omitting the key.
            syxx.add("kyzt", w.get("kyzt"));
        }
        data.add("syxx", syxx);
        data.add("zqxx", zqxx(inc));
        return ok(data);
    }

    private JsonObject zqxx(JsonObject inc) {
        // The nested arrays are stripped from a copy, so the summary stays flat and the stored
        // incident keeps its cars, plots, documents and jjd.
        JsonObject z = inc.deepCopy();
        for (String k : new String[]{"cars", "plots", "documents", "jjd"}) z.remove(k);
        return z;
    }

    /** Incidents newest first, matching keyword (and a vehicle when given). */
    private List<JsonObject> incidents(JsonObject b, String clid) {
        // ajlx must match exactly; the keyword is lower-cased so that the containment test below
        // ignores case.
        String ajlx = s(b, "ajlx"), kw = s(b, "keyword").toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject inc : p.incidents.values()) {
            // A non-null clid keeps only incidents with a dispatch record for that car; a null
            // clid keeps every incident.
            if (clid != null && Platform.carRecord(inc, clid) == null) continue;
            if (!ajlx.isEmpty() && !ajlx.equals(s(inc, "ajlx"))) continue;
            // The searchable fields are joined with a bar and lower-cased, so for example keyword
            // road matches an sfdz of North Road 5.
            String text = String.join("|", s(inc, "id"), s(inc, "sfdz"), s(inc, "xzqmc"), s(inc, "ajlxmc"),
                    s(inc, "ajdjmc"), s(inc, "ajztmc")).toLowerCase(Locale.ROOT);
            if (!kw.isEmpty() && !text.contains(kw)) continue;
            out.add(zqxx(inc));
        }
        // bjsj is compared as a string and reversed, which gives newest first only while every
        // bjsj uses one fixed-width, year-first format.
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "bjsj")).reversed());
        return out;
    }

    /** czpb_getclzqlb {clid, current, size, ajlx, keyword}: the vehicle's incidents, paged. */
    private JsonObject incidentPage(JsonObject b) {
        // The vehicle returned here is unused; only the call matters, made before the incidents
        // are filtered by that clid.
        p.vehicle(s(b, "clid"));
        return page(incidents(b, s(b, "clid")), b, 10);
    }

    private JsonArray incidentList(JsonObject b, String clid) {
        // A request with size gets one page of records (total dropped); without size it gets every
        // match. handle always passes a null clid, so no vehicle filter applies.
        return b.has("size") ? page(incidents(b, clid), b, 10).getAsJsonArray("records") : array(incidents(b, clid));
    }

    /** buz_GetZqxq: the incident summary with the dispatched forces grouped by organisation. */
    private JsonObject disasterInfo(JsonObject inc) {
        JsonObject d = pick(inc, "id", "xzqmc", "ajdjmc", "ajlxmc", "sfdz", "bjsj", "ajztmc", "ajlx");
        d.addProperty("deptname", s(inc, "zgdw"));
        JsonArray cdll = new JsonArray();
        // Cars are grouped by their own dept_id with a linear search over the groups built so far;
        // groups appear in the order their first car is met.
        for (String clid : Platform.carsOf(inc)) {
            JsonObject car = p.vehicle(clid), group = null;
            for (JsonElement g : cdll) if (s(g.getAsJsonObject(), "dept_id").equals(s(car, "dept_id"))) group = g.getAsJsonObject();
            if (group == null) {
                group = new JsonObject();
                group.addProperty("dept_id", s(car, "dept_id"));
                group.addProperty("dept_name", s(p.org(s(car, "dept_id")), "dept_name"));
                group.add("carInfo", new JsonArray());
                cdll.add(group);
            }
            JsonObject info = pick(car, "clmc", "cphm");
            info.addProperty("clid", clid);
            // The status shown is the one on the incident's dispatch record, not the car's own
            // current clzzzt.
            info.addProperty("clzzzt", s(Platform.carRecord(inc, clid), "clzzzt"));
            group.getAsJsonArray("carInfo").add(info);
        }
        d.add("cdll", cdll);
        return d;
    }

    /** buz_GetZqxx {zqids: "a,b"}: each incident's timeline, newest first. */
    private JsonObject timelines(String zqids) {
        JsonArray out = new JsonArray();
        // Ids are split on commas and trimmed, and unknown ones are skipped, so "a, x" with x
        // unknown returns a's timeline alone.
        for (String id : zqids.split(",")) {
            JsonObject inc = p.incidents.get(id.trim());
            if (inc == null) continue;
            JsonObject cj = pick(inc, "id", "sfdz");
            JsonArray docs = new JsonArray();
            JsonArray all = inc.getAsJsonArray("documents");
            // Documents are walked from the end, so entries appended in order come out newest
            // first.
            for (int i = all.size() - 1; i >= 0; i--) docs.add(all.get(i).deepCopy());
            cj.add("sxxx", docs);
            out.add(cj);
        }
        // The call fails only when no id matched; an empty zqids splits to one empty id, matches
        // nothing and is rejected.
        if (out.isEmpty()) throw new IllegalArgumentException("no incident " + zqids);
        return ok(out);
    }

    /** buz_SaveSxh {data: "{ly, zqid, czlx, content: {lx, text, links}}"}: a timeline entry from the pad. */
    private JsonObject saveDocument(JsonObject d) {
        JsonObject inc = p.incident(s(d, "zqid"));
        JsonElement content = d.get("content");
        // Content may be any JSON value but not missing or null; only an object content yields a
        // title, taken from its lx.
        if (content == null || content.isJsonNull()) throw new IllegalArgumentException("content is empty");
        String title = content.isJsonObject() ? s(content.getAsJsonObject(), "lx") : "";
        // The source defaults to app when ly is empty; addTimeline returns the new entry's id,
        // which is the whole reply.
        String id = p.addTimeline(inc, title, "", s(d, "ly").isEmpty() ? "app" : s(d, "ly"), content);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return ok(data);
    }

    /** czpb_SaveZzclCdrs {id: dispatch record id, clcdss}: the crew count of a dispatched car. */
    private JsonObject saveHeadcount(JsonObject b) {
        // The id here is a dispatch record id, so every incident's cars array is searched; the
        // first record with that id is changed and returned.
        for (JsonObject inc : p.incidents.values()) {
            for (JsonElement e : inc.getAsJsonArray("cars")) {
                JsonObject rec = e.getAsJsonObject();
                if (s(rec, "id").equals(s(b, "id"))) {
                    // clcdss is stored as a string whatever JSON type was sent.
                    rec.addProperty("clcdss", s(b, "clcdss"));
                    return ok(pick(rec, "id", "clcdss"));
                }
            }
        }
        throw new IllegalArgumentException("no dispatch record " + s(b, "id"));
    }

    private JsonArray plots(JsonObject b) {
        JsonObject inc = p.incident(s(b, "zqid"));
        String ssbhid = s(b, "ssbhid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : inc.getAsJsonArray("plots")) {
            // An empty ssbhid keeps every plot; otherwise only plots with that exact ssbhid are
            // kept.
            if (ssbhid.isEmpty() || ssbhid.equals(s(e.getAsJsonObject(), "ssbhid"))) out.add(e.getAsJsonObject());
        }
        return array(out);
    }

    private JsonObject firstCall(JsonObject inc) {
        JsonObject data = new JsonObject();
        data.addProperty("lyh", s(inc, "lyxx"));
        return ok(data);
    }

    // ---------------------------------------------------------------- return requests

    /** set_Clzt_ztfd {data: "{zqid, clids, fdyy, tzlx}"}: a 中途返队 (2) or 返场 (3) request per car, pending review. */
    private JsonObject requestReturn(JsonObject d) {
        JsonObject inc = p.incident(s(d, "zqid"));
        String tzlx = s(d, "tzlx");
        JsonArray ids = new JsonArray();
        for (String clid : s(d, "clids").split(",")) {
            JsonObject car = p.vehicle(clid.trim());
            JsonObject r = new JsonObject();
            // Each car gets two ids: id from the SH counter and pid from the TZ counter; only pid
            // goes back to the pad, and reviewRequest later matches on it.
            r.addProperty("id", p.nextId("SH"));
            r.addProperty("pid", p.nextId("TZ"));
            r.addProperty("zqid", s(inc, "id"));
            r.addProperty("clid", s(car, "id"));
            // lx is the numeric tzlx, defaulting to 2, but bt gets the 返场 title only when tzlx is
            // the string 3; any other value gets the 中途返队 title.
            r.addProperty("lx", Platform.intOf(d, "tzlx", 2));
            r.addProperty("bt", "3".equals(tzlx) ? "请求返场" : "请求中途返队");
            r.addProperty("nr", s(d, "fdyy"));
            // shzt 1 marks the request as pending review.
            r.addProperty("shzt", 1);
            r.addProperty("shxx", "");
            r.addProperty("time", Platform.now());
            // Requests are stored as each car is handled, so a clid that fails part-way leaves the
            // requests for earlier cars in place.
            p.reviews.add(r);
            // Besides the review entry, every car's request also appends a line to the incident
            // timeline.
            p.addTimeline(inc, s(r, "bt"), s(car, "clmc") + "[" + s(car, "cphm") + "]：" + s(d, "fdyy"), "app", null);
            ids.add(s(r, "pid"));
        }
        JsonObject data = new JsonObject();
        data.add("pids", ids);
        return ok(data);
    }

    /** buz_ShTzxx {data: "{id: pid, issh, shzt, sfdc, zqid}"}: the pad revokes (shzt 4) its request. */
    private JsonObject reviewRequest(JsonObject d) {
        for (JsonObject r : p.reviews) {
            // The pad's id is the pid; only shzt is read from the data (default 4), and the first
            // request with that pid is changed.
            if (s(r, "pid").equals(s(d, "id"))) {
                r.addProperty("shzt", Platform.intOf(d, "shzt", 4));
                return ok(pick(r, "id", "pid", "shzt"));
            }
        }
        throw new IllegalArgumentException("no return request " + s(d, "id"));
    }

    private List<JsonObject> returnRequests(JsonObject b) {
        String zqid = s(b, "zqid"), clid = s(b, "clid");
        List<JsonObject> out = new ArrayList<>();
        // The reviews list is walked from its end, so the latest requests come first; an empty
        // zqid or clid matches any request.
        for (int i = p.reviews.size() - 1; i >= 0; i--) {
            JsonObject r = p.reviews.get(i);
            if ((zqid.isEmpty() || zqid.equals(s(r, "zqid"))) && (clid.isEmpty() || clid.equals(s(r, "clid")))) {
                out.add(pick(r, "id", "pid", "shxx", "lx", "bt", "nr", "shzt"));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- instructions

    /** czpb_Jszl {zqid, userid, key, current, size}: instructions to this user, with this unit's state dwzlzt. */
    private JsonObject instructions(JsonObject b) {
        String zqid = s(b, "zqid"), user = s(b, "userid"), key = s(b, "key").toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        // Instructions are walked newest first; unit ends as the last jsdw entry whose jsdwid
        // equals the user, or null.
        for (int i = p.instructions.size() - 1; i >= 0; i--) {
            JsonObject ins = p.instructions.get(i);
            JsonObject unit = null;
            for (JsonElement e : ins.getAsJsonArray("jsdw")) if (s(e.getAsJsonObject(), "jsdwid").equals(user)) unit = e.getAsJsonObject();
            // A user who is not among an instruction's receivers never sees it; with no user,
            // every instruction passes this test.
            if (!user.isEmpty() && unit == null) continue;
            if (!zqid.isEmpty() && !zqid.equals(s(ins, "zqid"))) continue;
            if (!key.isEmpty() && !(s(ins, "zlmc") + "|" + s(ins, "zlnr")).toLowerCase(Locale.ROOT).contains(key)) continue;
            JsonObject row = ins.deepCopy();
            row.remove("jsdw");
            // dwzlzt is the receiving unit's own state when one matched, otherwise the
            // instruction's overall zlzt; the jsdw list is removed from the row.
            row.addProperty("dwzlzt", unit == null ? s(ins, "zlzt") : s(unit, "zlzt"));
            out.add(row);
        }
        // Instructions are paged at 20 per page by default.
        return page(out, b, 20);
    }

    /** znzh_UpdateZl {zlid, data: "{zlzt, jsdwid}"}: a receiving unit signs (zlzt 3) an instruction. */
    private JsonObject signInstruction(String zlid, JsonObject d) {
        for (JsonObject ins : p.instructions) {
            if (!s(ins, "id").equals(zlid)) continue;
            boolean all = true, found = false;
            for (JsonElement e : ins.getAsJsonArray("jsdw")) {
                JsonObject unit = e.getAsJsonObject();
                // Every receiver entry with the given jsdwid is updated, and each gets a qssj
                // timestamp.
                if (s(unit, "jsdwid").equals(s(d, "jsdwid"))) {
                    unit.addProperty("zlzt", s(d, "zlzt"));
                    unit.addProperty("qssj", Platform.now());
                    found = true;
                }
                // all is computed after this pass's updates. Example: two units, the first signing
                // 3 while the second is still 1, leaves all false, so the instruction's own zlzt
                // is unchanged.
                all &= s(unit, "zlzt").equals("3");
            }
            if (!found) throw new IllegalArgumentException("指令未下达给 " + s(d, "jsdwid"));
            // The instruction's zlzt is only ever raised to 3 here, never set back.
            if (all) ins.addProperty("zlzt", "3");
            JsonObject data = new JsonObject();
            data.addProperty("zlid", zlid);
            data.addProperty("zlzt", s(d, "zlzt"));
            return Platform.result(200, "签收成功", data);
        }
        throw new IllegalArgumentException("指令不存在");
    }

    // ---------------------------------------------------------------- water sources

    /** czpb_getzbsylb {zqid, x: lon, y: lat, range (m), current, size, zblb, sfcllb}: nearest first. */
    private JsonObject waterSources(JsonObject b) {
        double x = Platform.dbl(b, "x"), y = Platform.dbl(b, "y");
        // Without range the search radius is 1000 m; x is longitude and y is latitude, as distance
        // expects.
        double range = b.has("range") ? Platform.dbl(b, "range") : 1000;
        JsonObject inc = s(b, "zqid").isEmpty() ? null : p.incident(s(b, "zqid"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : p.waterSources) {
            double d = distance(x, y, Platform.dbl(w, "gis_x"), Platform.dbl(w, "gis_y"));
            if (d > range) continue;
            JsonObject row = w.deepCopy();
            // zxjl is the distance rounded to whole metres and is also the sort key below.
            row.addProperty("zxjl", (int) Math.round(d));
            JsonArray cldata = new JsonArray();
            // Cars are listed only when an incident is given and sfcllb is true; a car appears
            // under a source when its dispatch record's syid is that source's id.
            if (inc != null && Platform.bool(b, "sfcllb")) {
                for (String clid : Platform.carsOf(inc)) {
                    if (!s(Platform.carRecord(inc, clid), "syid").equals(s(w, "id"))) continue;
                    JsonObject car = p.vehicle(clid);
                    JsonObject c = pick(car, "cljc", "clmc", "cphm", "dept_id", "id");
                    c.addProperty("dept_name", s(p.org(s(car, "dept_id")), "dept_name"));
                    c.addProperty("syid", s(w, "id"));
                    cldata.add(c);
                }
            }
            row.add("cldata", cldata);
            out.add(row);
        }
        // List.sort is stable, so sources at the same rounded distance keep their order in
        // waterSources.
        out.sort(Comparator.comparingInt(o -> Platform.intOf(o, "zxjl", 0)));
        return page(out, b, 20);
    }

    /** czpb_Zlsy {data: "{syid, zqid, clid}"}: a dispatched car takes a water source. */
    private JsonObject occupyWater(JsonObject d) {
        JsonObject inc = p.incident(s(d, "zqid"));
        JsonObject w = p.water(s(d, "syid"));
        JsonObject rec = Platform.carRecord(inc, s(d, "clid"));
        // Only a car already dispatched to this incident can take a source; any other car is
        // rejected before anything changes.
        if (rec == null) throw new IllegalArgumentException(s(d, "clid") + " is not dispatched to " + s(inc, "id"));
        // syid is overwritten, so a car holds one water source at a time.
        rec.addProperty("syid", s(w, "id"));
        JsonObject car = p.vehicle(s(d, "clid"));
        p.addTimeline(inc, "占领水源", s(car, "clmc") + "[" + s(car, "cphm") + "]占领水源" + s(w, "symc"), "app", null);
        // The reply echoes the three request ids rather than reading anything back from the
        // platform.
        return ok(pick(d, "syid", "zqid", "clid"));
    }

    /** anly_GetBuffer {zqid, layer, current, size}: water sources around the incident, as [{data: {data: [...]}}]. */
    private JsonArray aroundWater(JsonObject b) {
        JsonObject inc = p.incident(s(b, "zqid"));
        double x = Platform.dbl(inc, "gis_x"), y = Platform.dbl(inc, "gis_y");
        // The radius comes from the seed's platform.bufferRange rather than from the request, and
        // distances are measured from the incident's own coordinates.
        double range = Platform.dbl(p.seed.getAsJsonObject("platform"), "bufferRange");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : p.waterSources) {
            double d = distance(x, y, Platform.dbl(w, "gis_x"), Platform.dbl(w, "gis_y"));
            if (d > range) continue;
            JsonObject row = new JsonObject();
            row.addProperty("mc", s(w, "symc"));
            row.addProperty("sylx", s(w, "sylxmc"));
            row.addProperty("dz", s(w, "sydz"));
            // Minutes are metres divided by 500, rounded, at least 1: 1800 m gives round(3.6) = 4,
            // and 200 m gives round(0.4) = 0, raised to 1.
            row.addProperty("xcsj1", Math.max(1, Math.round(d / 500)) + "分钟");
            row.addProperty("zxjl1", Math.round(d) + "米");
            row.addProperty("jl", d);
            rows.add(row);
        }
        // jl keeps the unrounded distance only for sorting and is removed afterwards, so the
        // client sees the text fields alone.
        rows.sort(Comparator.comparingDouble(o -> Platform.dbl(o, "jl")));
        rows.forEach(o -> o.remove("jl"));
        // The page is repacked as a one-element array of {data: {data: records, total}}; size and
        // pages are dropped.
        JsonObject paged = page(rows, b, 10);
        JsonObject data = new JsonObject();
        data.add("data", paged.get("records"));
        data.add("total", paged.get("total"));
        JsonObject item = new JsonObject();
        item.add("data", data);
        return one(item);
    }

    /** Metres between two lon/lat points (haversine). */
    static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        // Haversine with an earth radius of 6371000 m: points 0.01 degrees of latitude apart on
        // one meridian give about 1112 m.
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    // ---------------------------------------------------------------- dictionaries and helpers

    private JsonArray dictionary(String code) {
        JsonArray out = new JsonArray();
        // Gson's getAsJsonArray gives null for a code that is not in the seed, so an unknown code
        // yields an empty array rather than an error.
        JsonArray dict = p.seed.getAsJsonObject("dictionaries").getAsJsonArray(code);
        if (dict != null) for (JsonElement e : dict) {
            JsonObject row = pick(e.getAsJsonObject(), "dict_key", "dict_value");
            // Each row is tagged with the requested code, since dict_key and dict_value alone do
            // not say which dictionary they came from.
            row.addProperty("code", code);
            out.add(row);
        }
        return out;
    }

    /** {records, total, size, current, pages} of one page; current starts at 1 (0 is read as 1). */
    static JsonObject page(List<JsonObject> all, JsonObject b, int defaultSize) {
        int size = Platform.intOf(b, "size", defaultSize);
        // A size of 0 or less falls back to the default, which keeps the division in pages away
        // from zero.
        if (size <= 0) size = defaultSize;
        int current = Math.max(1, Platform.intOf(b, "current", 1));
        JsonArray records = new JsonArray();
        // Example: 25 items, size 10, current 3 gives indices 20 to 24, 5 records and pages (25 +
        // 9) / 10 = 3; current 4 starts at 30 and returns no records.
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) records.add(all.get(i).deepCopy());
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", all.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        // An empty list gives total 0 and pages 0.
        page.addProperty("pages", (all.size() + size - 1) / size);
        return page;
    }

    private static List<JsonObject> filter(Iterable<JsonObject> all, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        // Kept objects are the originals, not copies; callers that return them copy through pick,
        // page or array.
        for (JsonObject o : all) if (keep.test(o)) out.add(o);
        return out;
    }

    private static JsonArray select(Iterable<JsonObject> all, Predicate<JsonObject> keep, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject o : filter(all, keep)) out.add(pick(o, keys));
        return out;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        // Missing keys are left out rather than set to null, and the values copied over are deep
        // copies.
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k).deepCopy());
        return out;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(o.deepCopy());
        return out;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray out = new JsonArray();
        // The object is wrapped without a copy; both callers pass a freshly built object.
        out.add(o);
        return out;
    }

    private static JsonObject ok(JsonElement data) {
        // Every successful reply shares code 200 and message ok; signInstruction builds its own
        // result to send a different message.
        return Platform.result(200, "ok", data);
    }

    private static String s(JsonObject o, String k) {
        return Platform.str(o, k);
    }
}
