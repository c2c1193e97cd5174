package com.misalix.standin;

import com.misalix.net.ServerSettings;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers (test side only, compiled with the tests and the start
 * program): an in-process HTTP server on 127.0.0.1 that answers the REST API (ApiService), the
 * form endpoint Openapi/AppDisIndex/index, the Aliyun STS token, OSS uploads, bank-card OCR and
 * address recognition, every reply computed from its in-memory state (seeded from
 * stubs/server/data.json) and the request.
 *
 * <pre>
 *   StandInServer server = StandInServer.start();   // also points ServerSettings at it
 *   ...
 *   String code = server.lastSmsCode("13800000001");
 *   server.stop();
 * </pre>
 */
public final class StandInServer {

    /** The port of the last server started in this class loader, tried again first. */
    private static int lastPort;

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state;
    private final Dispatcher dispatcher;
    private final String url;

    private StandInServer(String seedJson) throws IOException {
        state = new State(seedJson);
        dispatcher = new Dispatcher(state, this);
        LoginHandlers.register(dispatcher);
        HomeHandlers.register(dispatcher);
        ShopHandlers.register(dispatcher);
        StockHandlers.register(dispatcher);
        TeamHandlers.register(dispatcher);
        ApprovalHandlers.register(dispatcher);
        ActivityHandlers.register(dispatcher);
        ScanHandlers.register(dispatcher);
        BusinessHandlers.register(dispatcher);
        MineHandlers.register(dispatcher);
        AliyunHandlers.register(dispatcher);
        PlatformHandlers.register(dispatcher);
        FileHandlers.register(dispatcher);

        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        HttpServer bound = null;
        if (lastPort > 0) {
            try {
                bound = HttpServer.create(new InetSocketAddress(loopback, lastPort), 0);
            } catch (IOException busy) {
                bound = null;
            }
        }
        if (bound == null) {
            bound = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        }
        http = bound;
        lastPort = http.getAddress().getPort();
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", dispatcher);
        http.start();
        url = "http://127.0.0.1:" + lastPort + "/";
    }

    /**
     * Starts a server seeded from stubs/server/data.json and points the app's server settings at
     * it.
     */
    public static StandInServer start() {
        return start(dataFile());
    }

    /** Starts a server seeded from the given data file and points the app's settings at it. */
    public static StandInServer start(File data) {
        try {
            StandInServer server = new StandInServer(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
            server.pointAppHere();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL, such as http://127.0.0.1:41234/ (ends with "/"). */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** A data path such as files/img/a.png made absolute on this server; other text unchanged. */
    String abs(String path) {
        return path != null && path.startsWith(FileHandlers.PREFIX) ? url + path : path;
    }

    /** The last SMS code the server "sent" to the phone, as the user would read it; null if none. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** Requests that no handler answered ("GET path", "php action"), for tests that look. */
    public List<String> unanswered() {
        return dispatcher.unanswered();
    }

    private void pointAppHere() {
        ServerSettings.restBaseUrl = url;
        ServerSettings.phpBaseUrl = url;
        ServerSettings.aliMarketBaseUrl = url + AliyunHandlers.MARKET_PREFIX;
        ServerSettings.aliyunRoute = url + AliyunHandlers.ROUTE_PREFIX;
        ServerSettings.protocolKey = state.protocolKey;
    }

    /** stubs/server/data.json, looked for from the working directory upwards (or -Dstandin.data). */
    static File dataFile() {
        String given = System.getProperty("standin.data");
        if (given != null) {
            return new File(given);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/server/data.json");
            if (f.isFile()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server/data.json not found from " + System.getProperty("user.dir"));
    }
}
