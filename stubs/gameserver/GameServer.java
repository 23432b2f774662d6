/*
 * Stand-in for the game's server, which can't be had here: a plain HTTP server on 127.0.0.1 that
 * answers the four requests of the app's data layer (com.example.presenter, through
 * com.example.model.HttpModel) with JSON computed from each request's own values. Start it with
 *   java stubs/gameserver/GameServer.java [randomEventStatus] [availableChapter]
 * on the port that the app's server_url setting names (8765).
 *
 * GET /chapter: the chapter settings: random mode status and open chapters as started, six chapters.
 * GET /event (story life; attributes, talents, preEid, mainEids, answer, chapter, zhu): the event
 *   of the chapter after preEid. Each chapter runs s<c>-1 (main line) .. s<c>-5; s<c>-3 and s<c>-4
 *   are questions. At s<c>-3 the wrong answer leads to a death (s<c>-d, isEnd 1, ending 110+c), at
 *   s<c>-4 answer 1 leads to a message ending (s<c>-m, isEnd 2); s<c>-5 is the main-line last
 *   event with chapterFinish c and ending 100+c. An answer adds 2 to attribute 1 (answer 0) or 2.
 * GET /random (random life; attributes, talents, preEid, mainEids, answer, age, revive): the event
 *   after age, 15 years on. Ranks (attributes 6 and 8) grow with the age. Ages 30 and 60 are
 *   questions: answer 1 at 30 is a death (isEnd 1, achievement 201), at 60 a message ending (isEnd
 *   2); after a death only revive "1" goes on. Age 90 reaches achievement 202, the last event (past
 *   90) is an isEnd 2 text holding 大千世界 with achievement 203.
 * GET /achievement (code, type): that ending (type 1) or achievement (type 2) alone in a list.
 * GET /achievements (type): all endings (1) or achievements (2). Even codes have a picture, which
 *   this server serves at /image/<code>.png.
 * mainEids may name main-line events alone (s<c>-1 and s<c>-5 of the chapter; the random life has
 * none). Anything else, or a value that doesn't fit, is answered 400 or 404.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class GameServer {
    public static final int PORT = 8765;
    private static final int CHAPTERS = 6;

    private final HttpServer server;
    private final int randomEventStatus;
    private final int availableChapter;

    /** Thrown for a request whose values don't fit: answered 400. */
    private static class BadRequest extends Exception {
        BadRequest(String message) {
            super(message);
        }
    }

    public GameServer(int randomEventStatus, int availableChapter) throws IOException {
        this.randomEventStatus = randomEventStatus;
        this.availableChapter = availableChapter;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int status = args.length > 0 ? Integer.parseInt(args[0]) : 1;
        int open = args.length > 1 ? Integer.parseInt(args[1]) : CHAPTERS;
        new GameServer(status, open).start();
        System.out.println("game server stand-in on http://127.0.0.1:" + PORT + "/ (random mode " + status + ", " + open + " chapters open)");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            if (path.startsWith("/image/") && path.endsWith(".png")) {
                body = image(Integer.parseInt(path.substring(7, path.length() - 4)));
                type = "image/png";
            } else {
                String data = answer(path, query, "http://" + exchange.getRequestHeaders().getFirst("Host"));
                if (data == null) {
                    status = 404;
                    data = "null";
                }
                body = ("{\"code\":" + status + ",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            }
        } catch (BadRequest | NumberFormatException e) {
            status = 400;
            body = ("{\"code\":400,\"msg\":" + q(String.valueOf(e.getMessage())) + "}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The JSON of the reply's data, or null for an unknown path. */
    private String answer(String path, Map<String, String> query, String host) throws BadRequest {
        switch (path) {
            case "/chapter":
                return "{\"randomEventStatus\":" + randomEventStatus + ",\"maxChapter\":" + CHAPTERS
                        + ",\"availableChapter\":" + availableChapter + "}";
            case "/event":
                return storyEvent(query);
            case "/random":
                return randomEvent(query);
            case "/achievement": {
                int code = number(query, "code");
                String item = item(code, host);
                if (item == null || typeOf(code) != number(query, "type")) {
                    throw new BadRequest("no such code of that type: " + code);
                }
                return "[" + item + "]";
            }
            case "/achievements": {
                List<String> items = new ArrayList<>();
                for (int code : codes(number(query, "type"))) {
                    items.add(item(code, host));
                }
                return "[" + String.join(",", items) + "]";
            }
            default:
                return null;
        }
    }

    private String storyEvent(Map<String, String> query) throws BadRequest {
        int chapter = number(query, "chapter");
        if (chapter < 1 || chapter > CHAPTERS) {
            throw new BadRequest("no such chapter: " + chapter);
        }
        int[] attributes = attributes(query);
        mainLine(query, "s" + chapter + "-[15]");
        String pre = query.getOrDefault("preEid", "");
        String answer = query.getOrDefault("answer", "");
        int last = 0;
        if (pre.matches("s" + chapter + "-[1-4]")) {
            last = pre.charAt(pre.length() - 1) - '0';
        } else if (!pre.isEmpty()) {
            throw new BadRequest("no event follows " + pre + " in chapter " + chapter);
        }
        String step = String.valueOf(last + 1);
        if (last == 3 || last == 4) {
            answered(attributes, answer);
            if (last == 3 && !answer.equals(rightAnswer(chapter))) {
                step = "d";
            } else if (last == 4 && answer.equals("1")) {
                step = "m";
            }
        }
        Event event = new Event("s" + chapter + "-" + step, (chapter - 1) * 12 + 2 * (last + 1), (last + 1) % 5, attributes);
        switch (step) {
            case "1":
                event.content = "第" + chapter + "章开始，你踏上了新的旅程。";
                event.isMain = 1;
                break;
            case "2":
                event.content = "你潜心修炼，斗气又精进了几分。";
                break;
            case "3":
                event.question("强敌拦路，你要如何应对？", "迎战", "退避", rightAnswer(chapter));
                break;
            case "4":
                event.question("你得到一本功法，接下来打算？", "继续历练", "闭关隐居", "");
                break;
            case "5":
                event.content = "你历经磨难，走完了第" + chapter + "章。";
                event.isMain = 1;
                event.chapterFinish = chapter;
                event.achievementCode = 100 + chapter;
                break;
            case "d":
                event.content = "你选错了路，在第" + chapter + "章身死道消。";
                event.isEnd = 1;
                event.achievementCode = 110 + chapter;
                break;
            default:
                event.content = "你闭关不出，世间再无你的消息。";
                event.isEnd = 2;
                break;
        }
        return event.json();
    }

    /** The right answer of a chapter's first question: "0" in odd chapters, "1" in even ones. */
    private static String rightAnswer(int chapter) {
        return chapter % 2 == 1 ? "0" : "1";
    }

    private String randomEvent(Map<String, String> query) throws BadRequest {
        int[] attributes = attributes(query);
        int age = number(query, "age");
        mainLine(query, "");
        String pre = query.getOrDefault("preEid", "");
        String answer = query.getOrDefault("answer", "");
        String kind = pre.isEmpty() ? "" : pre.substring(pre.length() - 1);
        int next = pre.isEmpty() ? 0 : age + 15;
        String ending = null;
        if (kind.equals("q")) {
            answered(attributes, answer);
            if (answer.equals("1")) {
                next = age;
                ending = age == 30 ? "d" : "m";
            }
        } else if (kind.equals("d") && !"1".equals(query.get("revive"))) {
            throw new BadRequest("a death goes on only with revive 1");
        } else if (kind.equals("m") || kind.equals("e")) {
            throw new BadRequest("the life ended at " + pre);
        }
        attributes[5] = next / 15;
        attributes[7] = next / 10;
        boolean question = ending == null && (next == 30 || next == 60);
        String suffix = ending != null ? ending : question ? "q" : next > 90 ? "e" : "";
        Event event = new Event("r" + next + suffix, next, (next / 15) % 5, attributes);
        if (ending != null && ending.equals("d")) {
            event.content = "你修炼时走火入魔，一命呜呼。";
            event.isEnd = 1;
            event.achievementCode = 201;
        } else if (ending != null) {
            event.content = "你看破红尘，归隐山林。";
            event.isEnd = 2;
        } else if (question) {
            event.question(next + "岁这年，你遇到一处秘境，是否进入？", "谨慎探索", "强行闯入", "0");
        } else if (next == 0) {
            event.content = "你出生了。";
        } else if (next > 90) {
            event.content = "你修为圆满，破空飞升大千世界。";
            event.isEnd = 2;
            event.achievementCode = 203;
        } else {
            event.content = (kind.equals("d") ? "你被人救回，又" : "你") + "修炼了十五年。";
            event.achievementCode = next == 90 ? 202 : 0;
        }
        return event.json();
    }

    /** Refuses a mainEids id that isn't a main-line event, one that matches the pattern. */
    private static void mainLine(Map<String, String> query, String pattern) throws BadRequest {
        for (String id : query.getOrDefault("mainEids", "").split(",")) {
            if (!id.isEmpty() && !id.matches(pattern)) {
                throw new BadRequest("not a main-line event: " + id);
            }
        }
    }

    /** The answer given adds 2 to attribute 1 (answer 0) or 2 (answer 1). */
    private static void answered(int[] attributes, String answer) throws BadRequest {
        if (!answer.equals("0") && !answer.equals("1")) {
            throw new BadRequest("a question wants answer 0 or 1, not " + q(answer));
        }
        attributes[answer.equals("0") ? 0 : 1] += 2;
    }

    private static int[] codes(int type) throws BadRequest {
        if (type == 1) {
            int[] codes = new int[2 * CHAPTERS];
            for (int c = 1; c <= CHAPTERS; c++) {
                codes[2 * c - 2] = 100 + c;
                codes[2 * c - 1] = 110 + c;
            }
            return codes;
        } else if (type == 2) {
            return new int[]{201, 202, 203};
        }
        throw new BadRequest("no such type: " + type);
    }

    private static int typeOf(int code) {
        return code / 100;
    }

    /** The JSON of one ending or achievement, or null for an unknown code. */
    private static String item(int code, String host) {
        String title;
        String description;
        int chapter = code % 10;
        if (code > 100 && code <= 100 + CHAPTERS) {
            title = "第" + chapter + "章通关";
            description = "你走完了第" + chapter + "章的旅程。";
        } else if (code > 110 && code <= 110 + CHAPTERS) {
            title = "第" + chapter + "章陨落";
            description = "你在第" + chapter + "章身死道消。";
        } else if (code == 201) {
            title = "走火入魔";
            description = "修炼时走火入魔。";
        } else if (code == 202) {
            title = "年至九十";
            description = "活到了九十岁。";
        } else if (code == 203) {
            title = "破空飞升";
            description = "飞升去了更广阔的天地。";
        } else {
            return null;
        }
        String image = code % 2 == 0 ? host + "/image/" + code + ".png" : "";
        return "{\"title\":" + q(title) + ",\"description\":" + q(description) + ",\"image\":" + q(image) + "}";
    }

    /** A small picture of one colour, drawn from the code. */
    private static byte[] image(int code) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((code % 12) / 12f, 0.6f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The eight attributes, comma-separated (a trailing comma is allowed). */
    private static int[] attributes(Map<String, String> query) throws BadRequest {
        String[] parts = query.getOrDefault("attributes", "").split(",");
        if (parts.length != 8) {
            throw new BadRequest("attributes wants eight numbers");
        }
        int[] attributes = new int[8];
        for (int i = 0; i < 8; i++) {
            attributes[i] = Integer.parseInt(parts[i].trim());
        }
        return attributes;
    }

    private static int number(Map<String, String> query, String name) throws BadRequest {
        String value = query.get(name);
        if (value == null) {
            throw new BadRequest(name + " is missing");
        }
        return Integer.parseInt(value);
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    /** A JSON string. */
    private static String q(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** One event of a life, as Talentbean reads it. */
    private static class Event {
        final String id;
        final int age;
        final int season;
        final int[] attributes;
        String content = "";
        String answer0 = "";
        String answer1 = "";
        String rightAnswer = "";
        int isMain;
        int isEnd;
        int chapterFinish;
        int achievementCode;

        Event(String id, int age, int season, int[] attributes) {
            this.id = id;
            this.age = age;
            this.season = season;
            this.attributes = attributes;
        }

        void question(String content, String answer0, String answer1, String rightAnswer) {
            this.content = content;
            this.answer0 = answer0;
            this.answer1 = answer1;
            this.rightAnswer = rightAnswer;
        }

        String json() {
            StringBuilder attribute = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                attribute.append(i == 0 ? "{" : ",").append("\"attribute").append(i + 1).append("\":").append(attributes[i]);
            }
            return "{\"id\":" + q(id) + ",\"content\":" + q(content) + ",\"age\":" + age + ",\"season\":" + season
                    + ",\"answer0\":" + q(answer0) + ",\"answer1\":" + q(answer1) + ",\"rightAnswer\":" + q(rightAnswer)
                    + ",\"isMain\":" + isMain + ",\"isEnd\":" + isEnd + ",\"chapterFinish\":" + chapterFinish
                    + ",\"achievementCode\":" + achievementCode + ",\"attribute\":" + attribute + "}}";
        }
    }
}
