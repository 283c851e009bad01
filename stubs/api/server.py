#!/usr/bin/env python3
"""Stand-in for the app's remote APIs -- for tests and local runs only, never shipped.

Imitates, on 127.0.0.1, the few calls the app makes (daily practice sets, course
channels and their HTML pages, famous quotes, dictionary) so the JVM can reach it
through the standard proxy properties (http[s].proxyHost/Port = 127.0.0.1:$STUB_PORT).
Every answer is computed from the request against the made-up data in data.json.

- Absolute-URI requests ("GET http://host/path?q HTTP/1.1") are answered directly;
  the host is ignored, routing is by path and query.
- "CONNECT host:443" gets 200, then TLS is served on that socket with a self-signed
  certificate (made at start with openssl; SANs study.baodianjiaoyu.com.cn and
  api.jisuapi.com) and HTTP/1.1 requests inside the tunnel are handled the same way.
- A GET for an image path (.png, .jpg) on any host gets a small plain PNG of one solid
  colour taken from the path, a placeholder for the course covers and the goods pictures.
- Always HTTP/1.1, keep-alive, Content-Length. Unknown paths get a plain 404.

Env: STUB_PORT (default 18080), STUB_TLS_DIR (default <repo>/target/stub-tls).
`server.py --make-certs` only writes cert.pem, key.pem and truststore.p12 (password changeit).
"""
import hashlib
import json
import os
import ssl
import struct
import subprocess
import sys
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
REPO = os.path.dirname(os.path.dirname(HERE))
PORT = int(os.environ.get("STUB_PORT", "18080"))
TLS_DIR = os.environ.get("STUB_TLS_DIR") or os.path.join(REPO, "target", "stub-tls")
HOSTS = ["study.baodianjiaoyu.com.cn", "api.jisuapi.com"]

with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)


def make_certs():
    """Self-signed cert (CA:TRUE so Java accepts it as a trust anchor) + PKCS12 truststore."""
    os.makedirs(TLS_DIR, exist_ok=True)
    cert, key, store = (os.path.join(TLS_DIR, n) for n in ("cert.pem", "key.pem", "truststore.p12"))
    if all(os.path.exists(p) for p in (cert, key, store)):
        return cert, key
    for p in (cert, key, store):
        if os.path.exists(p):
            os.remove(p)
    san = ",".join("DNS:" + h for h in HOSTS)
    subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "3650",
                    "-keyout", key, "-out", cert, "-subj", "/CN=stub-api-test-only",
                    "-addext", "subjectAltName=" + san,
                    "-addext", "basicConstraints=critical,CA:TRUE",
                    "-addext", "keyUsage=critical,digitalSignature,keyEncipherment,keyCertSign",
                    "-addext", "extendedKeyUsage=serverAuth"],
                   check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "stub-api", "-file", cert,
                    "-keystore", store, "-storetype", "PKCS12", "-storepass", "changeit"],
                   check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return cert, key


# ---- the calls: each takes (query dict, parsed JSON body) and returns a JSON-able object ----

def q1(query, name, default=""):
    return query.get(name, [default])[0]


def get_page(query, body):
    sid = ((body.get("Data") or {}).get("Query") or {}).get("SubjectID", "")
    subj = DATA["subjects"].get(sid)
    sets = sorted(subj["sets"], key=lambda s: s["day"], reverse=True) if subj else []
    rows = [{"Day": s["day"], "DoCount": s["doCount"], "EverydayTestType": 1, "ExamID": subj["examId"],
             "QuestionsID": s["questionsId"], "SubjectID": sid, "SubjectName": subj["name"]} for s in sets]
    return {"Data": rows, "Message": "", "ResultCode": 0,
            "PageInfo": {"CurrentPage": 1, "PageCount": 1 if rows else 0,
                         "PageSize": len(rows), "RowCount": len(rows)}}


def get_questions(query, body):
    req = body.get("data") or body.get("Data") or {}
    subj = DATA["subjects"].get(req.get("SubjectID", ""))
    try:
        day = int(req.get("Day"))
    except (TypeError, ValueError):
        day = None
    found = [s for s in (subj["sets"] if subj else []) if s["day"] == day]
    if not found:
        return {"Data": [], "Message": "没有题目", "ResultCode": 0}
    return {"Data": [{"ID": q["id"], "Content": q["content"], "Answers": q["answer"],
                      "TextAnalysis": q["analysis"],
                      "Options": [{"Name": "ABCD"[i], "Content": o} for i, o in enumerate(q["options"])]}
                     for q in found[0]["questions"]], "Message": "", "ResultCode": 0}


def find_course(data_id):
    for courses in DATA["channels"].values():
        for c in courses:
            if str(c["dataId"]) == data_id:
                return c
    return None


def channel_index(query, body):
    courses = DATA["channels"].get(q1(query, "channelId"))
    subjects = [{"dataId": c["dataId"], "data": {
        "name": c["name"], "period": c["period"], "introduction": c["introduction"],
        "minPrice": c["minPrice"], "buyCount": c["buyCount"],
        "cover": {"url": "https://study.baodianjiaoyu.com.cn/img/%d.png" % c["dataId"]}}}
        for c in courses or []]
    return {"success": True, "errorCode": 0,
            "data": {"itemList": [{"subjects": subjects}] if subjects else []}}


def rich_text(query, body):
    c = find_course(q1(query, "id"))
    if not c:
        return {"success": False, "message": "课程不存在", "data": None}
    html = ("<h3>%s</h3><p>%s</p><p>课时：%d 节</p><p>价格：%s 元起</p><p>已有 %d 人购买</p>"
            % (c["name"], c["introduction"], c["period"], c["minPrice"], c["buyCount"]))
    return {"success": True, "data": {"content": html}}


def quotes(query, body):
    kw = q1(query, "keyword")
    try:
        page, rows = max(1, int(q1(query, "page", "1"))), max(1, int(q1(query, "rows", "10")))
    except ValueError:
        page, rows = 1, 10
    hits = [q for q in DATA["quotes"] if kw in q["saying"] or kw in q["author"]] if kw else []
    if not hits:
        return {"error_code": 1, "reason": "没有找到名言", "result": None}
    chunk = hits[(page - 1) * rows:page * rows]
    return {"error_code": 0, "reason": "Succes", "total": len(hits),
            "result": [{"famous_name": q["author"], "famous_saying": q["saying"]} for q in chunk]}


def zidian(query, body):
    word = q1(query, "word")
    c = DATA["chars"].get(word)
    if not c:
        return {"status": 205, "msg": "没有信息", "result": None}
    return {"status": 0, "msg": "ok", "result": dict(name=word, **c)}


def solid_png(path, width=64, height=36):
    """A PNG of one colour, taken from the path's hash, so different images can be told apart."""
    rgb = hashlib.md5(path.encode("utf-8")).digest()[:3]

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress((b"\0" + rgb * width) * height)) + chunk(b"IEND", b""))


ROUTES = {
    ("POST", "/api/everydaytest/getpage"): get_page,
    ("POST", "/api/everydaytest/getquestions"): get_questions,
    ("GET", "/api/open/channel/channel-index.htm"): channel_index,
    ("GET", "/api/h5/rich-text/get-rich-text.htm"): rich_text,
    ("GET", "/mingrenmingyan/lookup"): quotes,
    ("GET", "/zidian/word"): zidian,
}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    ssl_context = None  # set in main()

    def read_body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            data = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def reply(self, status, body, ctype):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def route(self):
        raw = self.read_body()
        url = urlsplit(self.path)  # absolute-URI or origin-form: only path and query matter
        fn = ROUTES.get(("GET" if self.command == "HEAD" else self.command, url.path.lower()))
        if self.command in ("GET", "HEAD") and url.path.lower().endswith((".png", ".jpg")):
            return self.reply(200, solid_png(url.path), "image/png")
        if fn is None:
            return self.reply(404, b"not found\n", "text/plain; charset=utf-8")
        try:
            body = json.loads(raw.decode("utf-8")) if raw.strip() else {}
        except ValueError:
            body = {}
        out = fn(parse_qs(url.query), body if isinstance(body, dict) else {})
        self.reply(200, json.dumps(out, ensure_ascii=False).encode("utf-8"), "application/json;charset=utf-8")

    do_GET = do_POST = do_HEAD = do_PUT = do_DELETE = route

    def do_CONNECT(self):
        self.send_response(200, "Connection Established")
        self.end_headers()
        self.close_connection = True
        try:
            tls = self.ssl_context.wrap_socket(self.connection, server_side=True)
        except (ssl.SSLError, OSError) as e:
            self.log_message("TLS handshake failed for %s: %s", self.path, e)
            return
        try:
            Handler(tls, self.client_address, self.server)  # serves the tunnel's requests until closed
        except (ssl.SSLError, OSError):
            pass
        finally:
            tls.close()


def main():
    cert, key = make_certs()
    if "--make-certs" in sys.argv[1:]:
        print(TLS_DIR)
        return
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(cert, key)
    Handler.ssl_context = ctx
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    server.daemon_threads = True
    print("stub api server on 127.0.0.1:%d (tls dir %s)" % (PORT, TLS_DIR), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
