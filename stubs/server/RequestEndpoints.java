// Part of the stand-in cloud: the mirror cloud's system configuration, the pages of frames of a frame category and the
// frames' pictures.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class RequestEndpoints {
    /** System configuration parameters: key, value. */
    static final String SYS_CONFIG = "request.sysconfig";

    /** Frames: groupId (the frame category), id, picUrl and the other fields of a frame. */
    static final String FRAMES = "request.frames";

    /** Frame pictures: id and base64 (the file's bytes), served at /mirror/frames/picture?id=ID. */
    static final String FRAME_PICTURES = "request.framepictures";

    private RequestEndpoints() {
    }

    static void register(ReplacementServer s) {
        s.route("/mirror/management/v1/querySysConfig", request -> {
            List<JsonObject> parameters = s.records(SYS_CONFIG);
            JsonObject data = new JsonObject();
            data.add("operParameters", ReplacementServer.page(parameters, 0, parameters.size()));
            return result(data);
        });
        s.route("/mirror/frames/picture", request -> {
            String id = request.param("id");
            for (JsonObject picture : s.records(FRAME_PICTURES)) {
                if (text(picture, "id").equals(id)) {
                    return Base64.getDecoder().decode(text(picture, "base64"));
                }
            }
            throw new FileNotFoundException(id);
        });
        s.route("/mirror/management/v1/queryFrameCategoryContent", request -> {
            JsonObject body = request.json();
            String groupId = text(body, "id");
            List<JsonObject> frames = new ArrayList<>();
            for (JsonObject frame : s.records(FRAMES)) {
                if (groupId.equals(text(frame, "groupId"))) {
                    frames.add(frame);
                }
            }
            int offset = number(text(body, "offSet"), 0);
            int size = number(text(body, "pageSize"), frames.size());
            JsonObject data = new JsonObject();
            data.add("contents", ReplacementServer.page(frames, offset, size));
            data.addProperty("hasNextPage", offset + size < frames.size() ? 1 : 0);
            return result(data);
        });
    }

    private static JsonObject result(JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("resultCode", "0");
        out.addProperty("resultDesc", "success");
        out.add("data", data);
        return out;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(String value, int otherwise) {
        try {
            return value.isEmpty() ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
