package com.example.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Small working stand-in for the app's backend, which can't be had here: answers the calls of shared/PROTOCOL.md
 * from an in-memory store loaded from seed.json, and serves the files beside it and uploaded photos.
 */
public class BackendServer {
	static final String BASE = "http://127.0.0.1:8080/xuezhabao/files/";

	static class Version { int code; String file; }
	static class User {
		int id, score;
		String userName, passWord, nickName, school, grade, doMain, userIcon;
		List<Integer> favBooks = new ArrayList<>(), favPosts = new ArrayList<>();
	}
	static class Section { String section_id, section_name, section_url; }
	static class Book {
		int bookId, score;
		String bookName, bookAuthor, bookman, bookIntro, bookUrl, listType, isReward;
		List<Section> sections = new ArrayList<>();
	}
	static class Reply { String talkUsername, talkContent, talkDate, talkImage; }
	static class Post {
		int id, sendReward, tzOpenNum;
		String tzUsername, tzTitle, tzContent, tzImage, tzDate, state, istop;
		List<Reply> replies = new ArrayList<>();
	}
	static class Store { Version version; List<User> users; List<Book> books; List<Post> posts; }

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final SecureRandom RANDOM = new SecureRandom();
	private static HttpServer server;
	private static Store store;
	private static final Map<String, byte[]> photos = new HashMap<>();
	private static final Map<String, String> codes = new HashMap<>();
	private static final List<Map<String, Object>> feedbacks = new ArrayList<>();

	public static synchronized void start() {
		if (server != null)
			return;
		try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
			store = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
			s.createContext("/xuezhabao/wg", BackendServer::call);
			s.createContext("/xuezhabao/files/", BackendServer::file);
			s.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "backend");
				t.setDaemon(true);
				return t;
			}));
			s.start();
			server = s;
		} catch (BindException e) {
			System.err.println("BackendServer: 127.0.0.1:8080 is taken, using the server already there");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		if (server == null)
			return;
		System.out.println("BackendServer listening on http://127.0.0.1:8080/xuezhabao/wg");
		Thread.currentThread().join();
	}

	private static void call(HttpExchange ex) throws IOException {
		Map<String, Object> reply;
		try {
			Map<String, String> form = new HashMap<>();
			parseForm(ex.getRequestURI().getRawQuery(), form);
			parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
			JsonObject json = JsonParser.parseString(form.get("json")).getAsJsonObject();
			JsonObject p = json.has("params") ? json.getAsJsonObject("params") : new JsonObject();
			synchronized (BackendServer.class) {
				reply = answer(json.get("cmd").getAsString(), p);
			}
		} catch (RuntimeException e) {
			reply = note("1", "请求有误");
		}
		byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static void parseForm(String s, Map<String, String> form) {
		if (s == null)
			return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0)
				form.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
						URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	private static Map<String, Object> answer(String cmd, JsonObject p) {
		switch (cmd) {
		case "login": {
			User u = user(str(p, "userName"));
			if (u == null || !u.passWord.equals(str(p, "passWord")))
				return note("1", "用户名或密码错误");
			Map<String, Object> info = obj("userName", u.userName, "nickName", u.nickName, "userIcon", addr(u.userIcon),
					"school", u.school, "grade", u.grade, "doMain", u.doMain, "score", u.score);
			return with(note("0", "登录成功"), "userinfo", info);
		}
		case "Authlogin": {
			User u = user(str(p, "userName"));
			if (u == null) {
				u = newUser(str(p, "userName"), str(p, "passWord"));
				u.nickName = str(p, "nikeName");
				u.userIcon = str(p, "userIcon") == null ? "" : str(p, "userIcon");
			}
			return with(note("0", "登录成功"), "userName", u.userName, "nikeName", u.nickName, "userIcon", addr(u.userIcon),
					"school", u.school, "grade", u.grade, "doMain", u.doMain, "score", String.valueOf(u.score));
		}
		case "register": {
			String name = str(p, "userName");
			if (name == null || name.isEmpty())
				return note("1", "用户名不能为空");
			if (user(name) != null)
				return note("1", "该用户名已被注册");
			newUser(name, str(p, "passWord"));
			return note("0", "注册成功");
		}
		case "checkVersion": {
			if (Integer.parseInt(str(p, "version").trim()) < store.version.code)
				return with(note("0", "发现新版本"), "downloadAdress", addr(store.version.file));
			return note("0", "当前已是最新版本");
		}
		case "uploadPhoto": {
			User u = user(str(p, "userName"));
			if (u == null)
				return note("1", "用户不存在");
			String name = "photo-" + u.id + "-" + (photos.size() + 1) + ".jpg";
			photos.put(name, Base64.getMimeDecoder().decode(str(p, "photo")));
			u.userIcon = name;
			return with(note("0", "上传成功"), "photoUrl", addr(name));
		}
		case "editUserInfo": {
			User u = user(str(p, "userName"));
			if (u == null)
				return note("1", "用户不存在");
			if (str(p, "nickName") != null) u.nickName = str(p, "nickName");
			if (str(p, "school") != null) u.school = str(p, "school");
			if (str(p, "grade") != null) u.grade = str(p, "grade");
			if (str(p, "doMain") != null) u.doMain = str(p, "doMain");
			return note("0", "修改成功");
		}
		case "changePassword": {
			User u = user(str(p, "userName"));
			if (u == null)
				return note("1", "用户不存在");
			u.passWord = str(p, "passWord");
			return note("0", "修改成功");
		}
		case "requestAuthCode": {
			User u = user(str(p, "userName"));
			if (u == null)
				return note("1", "用户不存在");
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			codes.put(u.userName, code);
			System.out.println("BackendServer: auth code for " + u.userName + " is " + code);
			return note("0", "验证码已发送");
		}
		case "findPassword": {
			String code = codes.get(str(p, "userName"));
			if (code == null || !code.equals(str(p, "code")))
				return note("1", "验证码错误");
			return note("0", "验证成功");
		}
		case "myFavourite": {
			User u = user(str(p, "username"));
			if (u == null)
				return note("1", "用户不存在");
			Map<String, Object> r = note("0", "查询成功");
			List<Object> books = new ArrayList<>(), tz = new ArrayList<>();
			for (int id : u.favBooks) {
				Book b = book(String.valueOf(id));
				if (b != null)
					books.add(shortBook(b));
			}
			for (int id : u.favPosts) {
				Post t = post(String.valueOf(id));
				if (t != null)
					tz.add(obj("id", t.id, "memberId", memberId(t), "sendReward", t.sendReward,
							"state", Integer.parseInt(t.state), "tzContent", t.tzContent, "tzDate", t.tzDate,
							"tzImage", addr(t.tzImage), "tzImageUrl", iconOf(t.tzUsername), "tzOpenNum", t.tzOpenNum,
							"tzReplyNum", t.replies.size(), "tzTitle", t.tzTitle));
			}
			if (!books.isEmpty())
				r.put("recommendData", books);
			if (!tz.isEmpty())
				r.put("tzList", tz);
			return r;
		}
		case "dataList": {
			List<Object> all = new ArrayList<>();
			for (Book b : store.books)
				if (b.listType.equals(str(p, "listType")))
					all.add(shortBook(b));
			return page(all, p, "result", "recommendData");
		}
		case "getAnswer": {
			List<Object> books = new ArrayList<>();
			for (Book b : store.books)
				if (b.isReward.equals(str(p, "isReward")))
					books.add(fullBook(b));
			return with(note("0", "查询成功"), "recommendBook", books);
		}
		case "searchBook": {
			String text = str(p, "searchText");
			List<Object> books = new ArrayList<>();
			for (Book b : store.books)
				if (text != null && (b.bookName.contains(text) || b.bookAuthor.contains(text)))
					books.add(fullBook(b));
			if (books.isEmpty())
				return note("1", "没有找到相关书籍");
			return with(note("0", "查询成功"), "recommendData", books);
		}
		case "bookDir": {
			Book b = book(str(p, "bookId"));
			if (b == null)
				return note("1", "没有找到该书籍");
			List<Object> dir = new ArrayList<>();
			for (Section s : b.sections)
				dir.add(obj("section_id", s.section_id, "section_name", s.section_name, "section_url", addr(s.section_url)));
			return with(note("0", "查询成功"), "dirList", dir);
		}
		case "feedBackBookError": {
			boolean known = false;
			for (Book b : store.books)
				for (Section s : b.sections)
					known |= s.section_id.equals(str(p, "sectionID"));
			if (!known)
				return note("1", "没有找到该章节");
			feedbacks.add(obj("sectionID", str(p, "sectionID"), "username", str(p, "username"),
					"feedContent", str(p, "feedContent")));
			return note("0", "反馈成功");
		}
		case "tzList": {
			List<Object> all = new ArrayList<>();
			for (Post t : store.posts) {
				String last = t.replies.isEmpty() ? t.tzDate : t.replies.get(t.replies.size() - 1).talkDate;
				all.add(obj("id", String.valueOf(t.id), "istop", t.istop, "lastReTime", last,
						"memberId", String.valueOf(memberId(t)), "sendReward", String.valueOf(t.sendReward),
						"state", t.state, "tzContent", t.tzContent, "tzDate", t.tzDate, "tzImageUrl", iconOf(t.tzUsername),
						"tzOpenNum", String.valueOf(t.tzOpenNum), "tzReplyNum", String.valueOf(t.replies.size()),
						"tzTitle", t.tzTitle, "tzUsername", t.tzUsername));
			}
			return page(all, p, "resutl", "tz_list");
		}
		case "tzDetail": {
			Post t = post(str(p, "tieziId"));
			if (t == null)
				return note("1", "帖子不存在");
			Map<String, Object> tz = obj("id", String.valueOf(t.id), "memberId", String.valueOf(memberId(t)),
					"sendReward", String.valueOf(t.sendReward), "state", t.state, "tzContent", t.tzContent,
					"tzDate", t.tzDate, "tzImage", addr(t.tzImage), "tzImageIcon", iconOf(t.tzUsername),
					"tzOpenNum", String.valueOf(t.tzOpenNum), "tzReplyNum", String.valueOf(t.replies.size()),
					"tzTitle", t.tzTitle, "tzUsername", t.tzUsername);
			List<Object> talk = new ArrayList<>();
			for (Reply r : t.replies)
				talk.add(obj("talkContent", r.talkContent, "talkDate", r.talkDate,
						"talkImageIcon", blank(iconOf(r.talkUsername)), "talkImageUrl", blank(addr(r.talkImage)),
						"talkUsername", r.talkUsername));
			return with(note("0", "查询成功"), "tz", tz, "talkList", talk);
		}
		case "dashang": {
			User from = user(str(p, "username")), to = user(str(p, "rewardUserName"));
			if (from == null || to == null)
				return note("1", "用户不存在");
			int n = Integer.parseInt(str(p, "rewardNum").trim());
			if (from.score < n)
				return note("1", "学币不足");
			from.score -= n;
			to.score += n;
			return note("0", "打赏成功");
		}
		default:
			return note("1", "未知的请求");
		}
	}

	private static Map<String, Object> page(List<Object> all, JsonObject p, String resultName, String listName) {
		int num = Integer.parseInt(str(p, "pageNum")), size = Integer.parseInt(str(p, "pageSize"));
		Map<String, Object> r = new LinkedHashMap<>();
		if (num < 0 || size <= 0 || num * size >= all.size()) {
			r.put(resultName, "1");
			r.put("resultNote", "没有更多数据了");
			return r;
		}
		r.put(resultName, "0");
		r.put("resultNote", "查询成功");
		r.put("totalPage", String.valueOf((all.size() + size - 1) / size));
		r.put(listName, all.subList(num * size, Math.min(all.size(), (num + 1) * size)));
		return r;
	}

	private static User newUser(String name, String pass) {
		User u = new User();
		for (User x : store.users)
			u.id = Math.max(u.id, x.id);
		u.id++;
		u.userName = name;
		u.passWord = pass;
		u.nickName = name;
		u.school = u.grade = u.doMain = u.userIcon = "";
		store.users.add(u);
		return u;
	}

	private static Map<String, Object> shortBook(Book b) {
		return obj("bookId", b.bookId, "bookName", b.bookName, "bookUrl", addr(b.bookUrl), "score", b.score);
	}

	private static Map<String, Object> fullBook(Book b) {
		return obj("bookAuthor", b.bookAuthor, "bookId", String.valueOf(b.bookId), "bookName", b.bookName,
				"bookIntro", b.bookIntro, "bookUrl", addr(b.bookUrl), "bookman", b.bookman,
				"score", String.valueOf(b.score), "listType", b.listType, "isReward", b.isReward);
	}

	private static User user(String name) {
		for (User u : store.users)
			if (u.userName.equals(name))
				return u;
		return null;
	}

	private static Book book(String id) {
		for (Book b : store.books)
			if (String.valueOf(b.bookId).equals(id))
				return b;
		return null;
	}

	private static Post post(String id) {
		for (Post t : store.posts)
			if (String.valueOf(t.id).equals(id))
				return t;
		return null;
	}

	private static int memberId(Post t) {
		User u = user(t.tzUsername);
		return u == null ? 0 : u.id;
	}

	private static String iconOf(String userName) {
		User u = user(userName);
		return u == null ? "" : addr(u.userIcon);
	}

	/** A stored name becomes an address under BASE; an address from elsewhere (Authlogin) stays as it is. */
	private static String addr(String name) {
		if (name == null || name.isEmpty())
			return "";
		return name.contains("://") ? name : BASE + name;
	}

	private static String blank(String s) {
		return s.isEmpty() ? " " : s;
	}

	private static String str(JsonObject p, String key) {
		return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsString() : null;
	}

	private static Map<String, Object> note(String result, String note) {
		return obj("result", result, "resultNote", note);
	}

	private static Map<String, Object> with(Map<String, Object> m, Object... kv) {
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private static Map<String, Object> obj(Object... kv) {
		return with(new LinkedHashMap<>(), kv);
	}

	private static void file(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/xuezhabao/files/".length());
		byte[] data;
		synchronized (BackendServer.class) {
			data = photos.get(name);
		}
		if (data == null && !name.isEmpty()) {
			try (InputStream in = BackendServer.class.getResourceAsStream("files/" + name)) {
				data = in == null ? null : in.readAllBytes();
			}
		}
		if (data == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : name.endsWith(".jpg")
				? "image/jpeg" : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream");
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		int from = 0, to = data.length - 1, status = 200;
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=")) {
			String[] ab = range.substring(6).split("-", 2);
			from = Integer.parseInt(ab[0].trim());
			if (ab.length > 1 && !ab[1].trim().isEmpty())
				to = Math.min(to, Integer.parseInt(ab[1].trim()));
			if (from > to) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
				ex.sendResponseHeaders(416, -1);
				ex.close();
				return;
			}
			status = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
		}
		ex.sendResponseHeaders(status, to - from + 1);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data, from, to - from + 1);
		}
	}
}
