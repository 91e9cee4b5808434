// The game's account server, a stand-in: state in memory, run by the tests and the start on the
// port of the brasaria_us_server setting. Calls: login, email_login, bind (README).
package brasaria.server;

import com.sun.net.httpserver.*;

import org.json.*;

import java.io.IOException;
import java.net.*;
import java.util.*;

public class Brasaria_US_Server implements HttpHandler {
	public static final String EMAIL_PLATFORM = "0233";
	private static HttpServer sServer;
	private final Map<String, Account> mSignIns = new HashMap<>();
	private final Map<String, Account> mTokens = new HashMap<>();
	private int mNextUserId = 10001;

	private static class Account {
		String userId, platformId, email, pwd;
		String deviceUniqueId = UUID.randomUUID().toString();
		JSONArray bindInfo = new JSONArray();
	}

	public static synchronized void start(int port) throws IOException {
		if (sServer == null) {
			sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			sServer.createContext("/", new Brasaria_US_Server());
			sServer.start();
		}
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		byte[] body;
		try {
			body = answer(exchange.getRequestURI().getPath().substring(1), fields).toString().getBytes("UTF-8");
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private JSONObject answer(String call, Map<String, String> f) throws JSONException {
		boolean email = f.containsKey("email");
		String platformId = call.equals("email_login") ? EMAIL_PLATFORM : f.get("platformId");
		String id = f.get(email ? "email" : "Uid");
		String secret = f.get(email ? "pwd" : "accessToken");
		if (platformId == null || id == null || secret == null || id.isEmpty() || secret.isEmpty()) {
			return refusal(1001, "missing field");
		}
		String signIn = platformId + ":" + id;
		Account account = mSignIns.get(signIn);
		String token = f.get("token");
		if (call.equals("bind")) {
			Account owner = mTokens.get(token);
			if (owner == null) {
				return refusal(1003, "unknown token");
			}
			if (account != null && account != owner) {
				return refusal(1004, "bound to another account");
			}
			if (account == null) {
				owner.bindInfo.put(new JSONObject().put("platformId", platformId).put("id", id));
			}
			account = owner;
		} else if (account == null) {
			account = new Account();
			account.userId = String.valueOf(mNextUserId++);
			account.platformId = platformId;
		} else if (email && !secret.equals(account.pwd)) {
			return refusal(1002, "wrong password");
		}
		if (email) {
			account.email = id;
			account.pwd = secret;
		}
		mSignIns.put(signIn, account);
		if (!call.equals("bind")) {
			token = UUID.randomUUID().toString();
			mTokens.put(token, account);
		}
		JSONObject userInfo = new JSONObject().put("userId", account.userId).put("platformId", account.platformId)
				.put("email", account.email).put("bindInfo", account.bindInfo);
		return new JSONObject().put("code", 0).put("token", token).put("deviceUniqueId", account.deviceUniqueId)
				.put("userInfo", userInfo);
	}

	private static JSONObject refusal(int code, String msg) throws JSONException {
		return new JSONObject().put("code", code).put("msg", msg);
	}
}
