/*
 * Stand-in for the lotto results server (not to be had here): a small HTTP server on this machine
 * that answers GET common.do?method=getLottoNumber&drwNo=N. Draws are weekly from draw 1000 on
 * 2022-01-29 20:35; any draw up to this week's gets six distinct numbers from 1 to 45 and a bonus,
 * drawn by a generator seeded with the draw number, and its date. A later draw has no date.
 * Run: java lottoserver.LottoServer [port]; point the app at http://127.0.0.1:port/.
 */
package lottoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class LottoServer {
    static final LocalDateTime DRAW_1000 = LocalDateTime.of(2022, 1, 29, 20, 35);

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/common.do", LottoServer::answer);
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String method = null;
        Integer draw = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) continue;
            if (kv[0].equals("method")) method = kv[1];
            if (kv[0].equals("drwNo") && kv[1].matches("\\d{1,9}")) draw = Integer.valueOf(kv[1]);
        }
        int status = "getLottoNumber".equals(method) && draw != null ? 200 : 400;
        byte[] body = (status == 200 ? result(draw) : "{\"returnValue\":\"fail\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String result(int draw) {
        LocalDateTime date = DRAW_1000.plusWeeks(draw - 1000L);
        if (date.isAfter(LocalDateTime.now())) {
            return "{\"returnValue\":\"fail\",\"drwNo\":" + draw + "}";
        }
        List<Integer> balls = new ArrayList<>();
        for (int i = 1; i <= 45; i++) balls.add(i);
        // The numbers are a fixed shuffle of 1 to 45 seeded with the draw number, so each draw
        // always gets the same numbers, but they are not the real draw's numbers.
        Collections.shuffle(balls, new Random(draw));
        List<Integer> numbers = new ArrayList<>(balls.subList(0, 6));
        Collections.sort(numbers);
        StringBuilder json = new StringBuilder("{\"returnValue\":\"success\",\"drwNo\":" + draw
                + ",\"drwNoDate\":\"" + date.toLocalDate() + "\"");
        for (int i = 0; i < 6; i++) json.append(",\"drwtNo").append(i + 1).append("\":").append(numbers.get(i));
        return json.append(",\"bnusNo\":").append(balls.get(6)).append('}').toString();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Lotto stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
