#!/usr/bin/env python3
"""Stand-in for the app's backend and for the AMap cloud store search.

The app calls <host>/apis/1/<path> (see api/remote/XHLApi.java) and the AMap cloud search at
/datasearch/around; this one small server answers both. It keeps users, SMS codes, tokens,
addresses, orders, charges, coupons, messages, comments, feedback and content votes in memory and
computes every answer from the request and that state. The catalogue (services, technicians,
schedules, stores, deals, news, banners ...) comes from seed.json beside this file. Images are
plain placeholders made here: /images/<name>.png is a small solid-colour PNG, a colour per name.

Start: python3 stubs/server/server.py [port]      (default 18080, binds 127.0.0.1)
Python 3 standard library only.
"""
import datetime
import hashlib
import json
import math
import os
import random
import re
import struct
import sys
import threading
import time
import uuid
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

SEED = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"), encoding="utf-8"))
SETTINGS = SEED["settings"]
ONLINE = SETTINGS["onlineAgencyCode"]
LOCK = threading.RLock()


# ---------------------------------------------------------------- helpers: time, money, errors

def now():
    return datetime.datetime.now().replace(microsecond=0)


def fmt(dt):
    return dt.strftime("%Y-%m-%d %H:%M:%S")


def money(x):
    return "%.2f" % (math.floor(float(x) * 100 + 0.5) / 100.0)


def day_at(offset_days, clock="00:00:00"):
    d = datetime.date.today() + datetime.timedelta(days=offset_days)
    return datetime.datetime.combine(d, datetime.time.fromisoformat(clock))


class ApiError(Exception):
    """Answered as entity.ErrorMessage with message "CODE--text" (RequestFailureUtil, MyService)."""

    def __init__(self, status, code, text):
        super().__init__(text)
        self.status, self.code, self.text = status, code, text

    def body(self, path):
        return {"code": self.code, "status": str(self.status), "message": "%s--%s" % (self.code, self.text),
                "developerMessage": "%s %s" % (self.code, path), "moreInfoUrl": ""}


def bad(code, text):
    return ApiError(400, code, text)


def not_found(what):
    return ApiError(404, "NOT_FOUND", "%s不存在" % what)


class Raw:
    """A non-JSON-envelope answer (images, files, the AMap search)."""

    def __init__(self, body, ctype="application/json;charset=UTF-8", status=200):
        self.body, self.ctype, self.status = body, ctype, status


# ---------------------------------------------------------------- state

class State:
    def __init__(self):
        self.seq = 10000
        self.sms = {}            # phone -> {smsCode, identifyingCode, expires}
        self.tokens = {}         # token -> {userId or None, expires}
        self.users = {}          # userId(phone) -> user dict (+ "password")
        self.addresses = {}      # sequenceNBR -> address (+ "owner")
        self.coupons = {}        # couponNo -> coupon (+ "owner", "used", "expireAt")
        self.messages = []       # {owner, recDate, messageContent}
        self.orders = {}         # orderSn -> order (internal form)
        self.charges = {}        # charge id -> charge
        self.instances = {}      # sequenceNBR -> special instance
        self.comments = [dict(c, recDate=fmt(day_at(-c["daysAgo"], "20:00:00")), auditStatus="Y",
                              sequenceNBR=self.next_id()) for c in SEED["comments"]]
        self.feedback = []
        self.logs = []
        self.files = {}          # name -> (bytes, content type)
        self.votes = {"interest": {}, "signup": {}, "upvote": {}}   # kind -> content id -> set(userId)
        self.deal_sales = {d["sequenceNBR"]: int(d["salesCount"]) for d in SEED["deals"]}

    def next_id(self):
        self.seq += 1
        return str(self.seq)


S = State()
ITEMS = {i["sequenceNBR"]: i for i in SEED["serviceItems"]}
STORES = {s["agencyCode"]: s for s in SEED["stores"]}
TECHS_BY_SEQ = {t["sequenceNBR"]: t for t in SEED["technicians"]}
TECHS_BY_ID = {t["workerId"]: t for t in SEED["technicians"]}
DEALS = {d["sequenceNBR"]: d for d in SEED["deals"]}
LOCATIONS = {l["code"]: l for l in SEED["locations"]}
CONTENT = {"information": {c["sequenceNBR"]: c for c in SEED["information"]},
           "activity": {c["sequenceNBR"]: c for c in SEED["activities"]}}
ACTIVE_STATUSES = ("WAIT_FOR_PAY", "WAITING_FOR_SETTLEMENT", "STAY_SERVICE", "TO_BE_CONFIRM", "ARCHIVED")


# ---------------------------------------------------------------- request view

class Req:
    def __init__(self, method, path, query, headers, raw, base):
        self.method, self.path, self.headers, self.raw, self.base = method, path, headers, raw, base
        self.params = {k: v[-1] for k, v in parse_qs(query, keep_blank_values=True).items()}
        self.match = None
        self.user = None
        self._json = None

    def json(self):
        if self._json is None:
            if not self.raw.strip():
                self._json = {}
            else:
                try:
                    self._json = json.loads(self.raw.decode("utf-8"))
                except ValueError:
                    raise bad("BODY_NOT_VALID", "请求内容不是合法的JSON")
                if not isinstance(self._json, dict):
                    raise bad("BODY_NOT_VALID", "请求内容应为JSON对象")
        return self._json

    def field(self, name, default=""):
        v = self.json().get(name, default)
        return default if v is None else str(v)

    def img(self, path):
        return self.base + path if path and path.startswith("/") else (path or "")

    def paging(self):
        try:
            start = int(self.params.get("start", "0") or 0)
            length = int(self.params.get("length", "10") or 10)
        except ValueError:
            raise bad("PAGING_NOT_VALID", "分页参数不正确")
        if start < 0 or length <= 0:
            raise bad("PAGING_NOT_VALID", "分页参数不正确")
        return start, length


def paged(req, rows):
    start, length = req.paging()
    return {"totalRows": str(len(rows)), "result": rows[start:start + length]}


# ---------------------------------------------------------------- auth

def token_user(req):
    """The user of the `token` header, None for an anonymous/absent token; raises when expired."""
    tok = req.headers.get("token", "")
    t = S.tokens.get(tok) if tok else None
    if t is None:
        return None
    if t["expires"] < time.time():
        raise ApiError(401, "TOKEN_EXPIRED", "登录已过期，请重新登录")
    return S.users.get(t["userId"]) if t["userId"] else None


def need_user(req):
    user = token_user(req)
    if user is None:
        raise ApiError(401, "TOKEN_NOT_VALID", "请先登录")
    return user


def issue_token(user_id):
    tok = uuid.uuid4().hex
    expire = int(SETTINGS["tokenExpireSeconds"])
    S.tokens[tok] = {"userId": user_id, "expires": time.time() + expire}
    return {"token": tok, "expire": str(expire), "userId": user_id or ""}


# ---------------------------------------------------------------- renderers

def user_view(req, u):
    keys = ("fname", "nickName", "gender", "address", "birthDate", "userId", "vipLevelCode", "vipNo", "score")
    out = {k: u[k] for k in keys}
    out["avatar"] = req.img(u["avatar"])
    out["addresses"] = [address_view(a) for a in user_addresses(u)]
    return out


def address_view(a):
    return {k: v for k, v in a.items() if k != "owner"}


def user_addresses(u):
    rows = [a for a in S.addresses.values() if a["owner"] == u["userId"]]
    return sorted(rows, key=lambda a: (a["isDefault"] != "Y", int(a["sequenceNBR"])))


def coupon_view(c):
    expired = c["expireAt"] < now()
    out = {k: c[k] for k in ("couponName", "couponNo", "couponPrice", "distributeDate", "expireDate",
                             "activityName", "description", "sequenceNBR")}
    # CouponsListAdapter: isUsed "Y" shows the used panel, titled expired when isExpired is "Y".
    out["isUsed"] = "Y" if (c["used"] or expired) else "N"
    out["isExpired"] = "Y" if expired else "N"
    return out


def coupon_usable(c):
    return not c["used"] and c["expireAt"] >= now()


def item_view(req, i):
    out = {k: i[k] for k in ("sequenceNBR", "serveName", "servePrice", "serveDuration", "contentBody", "agencyCode")}
    out["imgUrl"] = req.img(i["imgUrl"])
    return out


def tech_order_count(t):
    done = [o for o in S.orders.values() if o["workerSequenceNbr"] == t["sequenceNBR"] and o["orderStatus"] in ACTIVE_STATUSES]
    return str(int(t["orderCount"]) + len(done))


def tech_view(req, t):
    out = {k: t[k] for k in ("sequenceNBR", "workerId", "workerName", "description", "phone", "agencyCode", "city")}
    out["avater"] = req.img(t["avater"])
    out["orderCount"] = tech_order_count(t)
    return out


def store_view(req, s, distance=""):
    out = {k: s[k] for k in ("agencyCode", "agencyName", "agencyAddress", "agencyPhone", "phone1", "location")}
    out["banner"] = req.img(s["banner"])
    out["distance"] = distance
    return out


def deal_times(d):
    return day_at(d["startOffsetDays"]), day_at(d["endOffsetDays"], "23:59:59")


def deal_view(req, d, detail=False):
    start, end = deal_times(d)
    out = {k: d[k] for k in ("sequenceNBR", "specialCode", "specialName", "servicePrice")}
    out.update(imgUrl=req.img(d["imgUrl"]), salesCount=str(S.deal_sales[d["sequenceNBR"]]),
               specialStartTime=fmt(start), specialEndTime=fmt(end), isFinish="Y" if end < now() else "N")
    if detail:
        codes = [c for c in d["agencyCodes"].split(",") if c in STORES]
        out.update({k: d[k] for k in ("originalPrice", "description", "instruction", "contentBody", "agencyCodes")})
        # BonusActionDsInfo.agAgencylist is a string holding a JSON array (ApplyStoreFragment parses it).
        out["agAgencylist"] = json.dumps([{"agencyCode": c, "agencyName": STORES[c]["agencyName"],
                                           "agencyAddress": STORES[c]["agencyAddress"],
                                           "agencyPhone": STORES[c]["agencyPhone"]} for c in codes], ensure_ascii=False)
    return out


def instance_view(req, inst):
    d = DEALS[inst["specialSalesSequenceNbr"]]
    out = deal_view(req, d)
    out.update({k: inst[k] for k in ("sequenceNBR", "specialSalesSequenceNbr", "orderSn", "count", "isUsed")})
    out["specialCode"] = inst["specialCode"]
    out["isExpired"] = "Y" if deal_times(d)[1] < now() else "N"
    return out


def content_view(req, kind, c, user):
    cid = c["sequenceNBR"]
    uid = user["userId"] if user else None
    votes = {k: S.votes[k].get(cid, set()) for k in S.votes}
    out = {k: c[k] for k in ("sequenceNBR", "businessType", "contentTitle", "contentBody", "isPublish")}
    out.update(contentType=kind, publishDate=fmt(day_at(-c["daysAgo"], "10:00:00")), book="",
               contentThumbnail=req.img(c["thumb"]),
               upvoteCount=str(int(c.get("upvoteCount", 0)) + len(votes["upvote"])),
               interestCount=str(int(c.get("interestCount", 0)) + len(votes["interest"])),
               signupCount=str(int(c.get("signupCount", 0)) + len(votes["signup"])),
               isPraise="Y" if uid in votes["upvote"] else "N",
               isInterest="Y" if uid in votes["interest"] else "N",
               isCurrentUserSignUp="Y" if uid in votes["signup"] else "N")
    return out


def order_view(req, o):
    out = {k: v for k, v in o.items() if k not in ("owner", "hidden", "slotEnd", "slotStart", "items", "specials",
                                                    "agencyCode", "addressObj")}
    # MyOrderListModel: serviceItemInfo / specialInstanceInfo are strings holding JSON arrays.
    out["serviceItemInfo"] = json.dumps([dict(x, imgUrl=req.img(x["imgUrl"])) for x in o["items"]], ensure_ascii=False)
    out["specialInstanceInfo"] = json.dumps([dict(x, imgUrl=req.img(x["imgUrl"])) for x in o["specials"]], ensure_ascii=False)
    out["address"] = address_view(o["addressObj"]) if o["addressObj"] else None
    out["agencyInfo"] = store_view(req, STORES[o["agencyCode"]]) if o["agencyCode"] in STORES else None
    return out


# ---------------------------------------------------------------- schedules and orders

def slot_table(t):
    return SEED["slots"]["online" if t["agencyCode"] == ONLINE else "offline"]


def slot_taken(t, date, nbr, except_sn=None):
    for o in S.orders.values():
        if (o["workerSequenceNbr"] == t["sequenceNBR"] and o["scheduleDate"] == date and o["workScheduleNbr"] == nbr
                and o["orderStatus"] in ACTIVE_STATUSES and o["orderSn"] != except_sn):
            return True
    return False


def schedule(t):
    """{"yyyy-MM-dd": [{scheduleSequenceNbr, scheduleStatus, scheduleTimeStart, scheduleTimeEnd}]} for the next days."""
    refresh_orders()
    out, current = {}, now()
    forbidden = {(f["dayOffset"], f["nbr"]) for f in t.get("forbidden", [])}
    for d in range(int(SETTINGS["scheduleDays"])):
        date = (datetime.date.today() + datetime.timedelta(days=d)).isoformat()
        rows = []
        for s in slot_table(t):
            if day_at(d, s["start"]) <= current:
                status = "overdue"
            elif slot_taken(t, date, s["nbr"]):
                status = "subscribe"
            elif (d, s["nbr"]) in forbidden:
                status = "forbidden"
            else:
                status = ""
            rows.append({"scheduleSequenceNbr": s["nbr"], "scheduleStatus": status, "scheduleDate": date,
                         "scheduleTimeStart": s["start"], "scheduleTimeEnd": s["end"]})
        out[date] = rows
    return out


def take_slot(t, date, nbr):
    rows = schedule(t).get(date)
    slot = next((r for r in rows or [] if r["scheduleSequenceNbr"] == nbr), None)
    if slot is None:
        raise bad("SCHEDULE_NOT_FOUND", "预约时间不存在")
    if slot["scheduleStatus"] != "":
        raise ApiError(409, "SCHEDULE_NOT_AVAILABLE", "该时间段不可预约")
    return (datetime.datetime.fromisoformat(date + " " + slot["scheduleTimeStart"]),
            datetime.datetime.fromisoformat(date + " " + slot["scheduleTimeEnd"]))


def add_message(user_id, text):
    S.messages.append({"owner": user_id, "recDate": fmt(now()), "messageContent": text, "seq": S.next_id()})


def new_order(user, order_type, amount, product_amount, **extra):
    sn = "SO%s%s" % (now().strftime("%Y%m%d%H%M%S"), S.next_id())
    o = {"orderSn": sn, "owner": user["userId"], "createTime": fmt(now()), "recDate": fmt(now()),
         "orderType": order_type, "orderStatus": "WAIT_FOR_PAY", "payStatus": "0", "isComment": "N",
         "amount": money(amount), "productAmount": money(product_amount),
         "couponNo": "", "couponDeduction": "0.00", "confirmTime": "", "payTime": "", "orderFinishTime": "",
         "scheduleDate": "", "scheduleTime": "", "workScheduleNbr": "", "workerId": "", "workerName": "",
         "workerSequenceNbr": "", "addressDetial": "", "items": [], "specials": [], "agencyCode": "",
         "addressObj": None, "slotStart": None, "slotEnd": None, "hidden": False}
    o.update(extra)
    S.orders[sn] = o
    return o


def set_worker(o, t, date, nbr, slot):
    o.update(workerId=t["workerId"], workerName=t["workerName"], workerSequenceNbr=t["sequenceNBR"],
             scheduleDate=date, workScheduleNbr=nbr, slotStart=slot[0], slotEnd=slot[1],
             scheduleTime="%s-%s" % (slot[0].strftime("%H:%M"), slot[1].strftime("%H:%M")))


def close_order(o, status):
    o["orderStatus"] = status
    if o["couponNo"] in S.coupons:
        S.coupons[o["couponNo"]]["used"] = False
    for inst in [i for i in S.instances.values() if i["orderSn"] == o["orderSn"]]:
        del S.instances[inst["sequenceNBR"]]


def refresh_orders():
    """Time moves orders on: a served slot that ended is ARCHIVED; an unpaid home order whose slot began is closed."""
    current = now()
    for o in S.orders.values():
        if o["slotEnd"] is None:
            continue
        if o["orderStatus"] == "STAY_SERVICE" and o["slotEnd"] <= current:
            o.update(orderStatus="ARCHIVED", orderFinishTime=fmt(o["slotEnd"]))
        elif o["orderStatus"] == "WAIT_FOR_PAY" and o["slotStart"] <= current:
            close_order(o, "FAILED_ARCHIVING")


def own_order(user, sn):
    refresh_orders()
    o = S.orders.get(sn)
    if o is None or o["owner"] != user["userId"] or o["hidden"]:
        raise not_found("订单")
    return o


# ---------------------------------------------------------------- users

def create_user(phone):
    u = {"userId": phone, "fname": "", "nickName": "用户" + phone[-4:], "gender": "", "avatar": "", "address": "",
         "birthDate": "", "vipLevelCode": "V1", "vipNo": "VIP" + phone[-6:] + S.next_id()[-3:], "score": "0",
         "password": ""}
    S.users[phone] = u
    for tpl in SEED["newUser"]["coupons"]:
        issued = now() - datetime.timedelta(days=20 if tpl["state"] == "expired" else 0)
        expire_at = day_at(tpl["validDays"], "23:59:59")
        no = "CP" + uuid.uuid4().hex[:10].upper()
        S.coupons[no] = {"couponNo": no, "sequenceNBR": S.next_id(), "owner": phone, "couponName": tpl["couponName"],
                         "couponPrice": tpl["couponPrice"], "activityName": tpl["activityName"],
                         "description": tpl["description"], "distributeDate": fmt(issued),
                         "expireDate": fmt(expire_at), "expireAt": expire_at, "used": tpl["state"] == "used"}
    for text in SEED["newUser"]["messages"]:
        add_message(phone, text)
    for p in SEED["newUser"]["pastOrders"]:
        t = TECHS_BY_SEQ[p["workerSequenceNbr"]]
        s = next(x for x in slot_table(t) if x["nbr"] == p["nbr"])
        start, end = day_at(-p["daysAgo"], s["start"]), day_at(-p["daysAgo"], s["end"])
        o = new_order(u, p["orderType"], 0, 0, agencyCode=t["agencyCode"])
        set_worker(o, t, start.date().isoformat(), p["nbr"], (start, end))
        o.update(createTime=fmt(start - datetime.timedelta(days=1)), recDate=fmt(start - datetime.timedelta(days=1)),
                 orderStatus="ARCHIVED", orderFinishTime=fmt(end), confirmTime=fmt(start))
    return u


# ================================================================ handlers: account

PHONE_RE = re.compile(r"^1[3-9]\d{9}$")


def sms_code(req):
    phone = req.params.get("phoneNum", "")
    if not PHONE_RE.match(phone):
        raise bad("PHONE_NOT_VALID", "手机号码不正确")
    code = {"smsCode": uuid.uuid4().hex[:16], "identifyingCode": "%06d" % random.randint(0, 999999),
            "smsType": req.params.get("smsType", "AUTH"), "expires": time.time() + SETTINGS["smsCodeTtlSeconds"]}
    S.sms[phone] = code
    log("sms code for %s: %s" % (phone, code["identifyingCode"]))  # the SMS: only the phone gets the code
    return {"smsCode": code["smsCode"]}


def trust_login(req):
    phone = req.field("userId")
    code = S.sms.get(phone)
    if (code is None or code["expires"] < time.time() or code["smsCode"] != req.field("smsId")
            or code["identifyingCode"] != req.field("identifyingCode")):
        raise bad("IDENTIFYING_CODE_NOT_VALID", "验证码错误或已过期")
    del S.sms[phone]
    user = S.users.get(phone) or create_user(phone)
    user["password"] = req.field("password")
    return issue_token(phone)


def public_login(req):
    user_id = req.field("userId")
    if req.field("product") == "test" or not user_id:
        return issue_token(None)
    user = S.users.get(user_id)
    if user is None or user["password"] != req.field("password"):
        raise ApiError(401, "USERID_OR_PASSWORD_NOT_VALID", "用户名或密码错误，请重新登录")
    return issue_token(user_id)


def me(req):
    return user_view(req, need_user(req))


def own_user(req):
    user = need_user(req)
    if req.match.group(1) != user["userId"]:
        raise ApiError(403, "FORBIDDEN", "不能修改其他用户的信息")
    return user


def change_user(req):
    user = own_user(req)
    body = req.json()
    if "gender" in body and str(body["gender"]) not in ("0", "1"):
        raise bad("GENDER_NOT_VALID", "性别不正确")
    for key in ("nickName", "fname"):
        if key in body and not str(body[key] or "").strip():
            raise bad("NAME_EMPTY", "名称不能为空")
    for key in ("gender", "fname", "nickName", "birthDate", "address"):
        if key in body and body[key] is not None:
            user[key] = str(body[key]).strip()
    return user_view(req, user)


def parse_multipart(req):
    ctype = req.headers.get("Content-Type", "")
    m = re.search(r'boundary="?([^";]+)"?', ctype)
    if not m:
        raise bad("MULTIPART_NOT_VALID", "上传格式不正确")
    parts = []
    for chunk in req.raw.split(b"--" + m.group(1).encode())[1:]:
        if chunk.startswith(b"--"):
            break
        head, _, data = chunk.lstrip(b"\r\n").partition(b"\r\n\r\n")
        if data.endswith(b"\r\n"):
            data = data[:-2]
        headers = head.decode("utf-8", "replace")
        name = re.search(r'name="([^"]*)"', headers)
        filename = re.search(r'filename="([^"]*)"', headers)
        part_type = re.search(r"Content-Type:\s*([^\r\n;]+)", headers, re.I)
        parts.append({"name": name.group(1) if name else "", "filename": filename.group(1) if filename else None,
                      "type": part_type.group(1).strip() if part_type else "", "data": data})
    return parts


def upload_avatar(req):
    user = own_user(req)
    files = [p for p in parse_multipart(req) if p["name"] == "files" and p["filename"] is not None and p["data"]]
    if not files:
        raise bad("NO_FILE", "没有上传图片")
    f = files[0]
    ext = os.path.splitext(f["filename"])[1].lower() or ".png"
    name = uuid.uuid4().hex + ext
    S.files[name] = (f["data"], f["type"] or "application/octet-stream")
    user["avatar"] = "/files/" + name
    return req.img(user["avatar"])


# ================================================================ handlers: addresses

def location_name(code):
    return LOCATIONS[code]["name"] if code in LOCATIONS else ""


def fill_address(a, body, creating):
    for key in ("recieverName", "recieverPhone", "addrDetail", "province", "city", "region"):
        if key in body and body[key] is not None:
            a[key] = str(body[key]).strip()
        if creating and not a.get(key):
            raise bad("ADDRESS_NOT_COMPLETE", "请填写完整的地址信息")
    a.update(provinceName=location_name(a["province"]), cityName=location_name(a["city"]),
             regionName=location_name(a["region"]))


def make_default(user, a):
    for other in user_addresses(user):
        other["isDefault"] = "N"
    a["isDefault"] = "Y"


def list_addresses(req):
    return [address_view(a) for a in user_addresses(need_user(req))]


def add_address(req):
    user = need_user(req)
    a = {"sequenceNBR": S.next_id(), "owner": user["userId"], "isDefault": "N"}
    fill_address(a, req.json(), True)
    first = not user_addresses(user)
    S.addresses[a["sequenceNBR"]] = a
    if first or req.field("isDefault") == "Y":
        make_default(user, a)
    return address_view(a)


def own_address(user, seq):
    a = S.addresses.get(seq)
    if a is None or a["owner"] != user["userId"]:
        raise not_found("地址")
    return a


def update_address(req):
    user = need_user(req)
    a = own_address(user, req.match.group(1))
    fill_address(a, req.json(), False)
    if req.field("isDefault") == "Y":
        make_default(user, a)
    return address_view(a)


def delete_address(req):
    user = need_user(req)
    a = own_address(user, req.match.group(1))
    del S.addresses[a["sequenceNBR"]]
    rest = user_addresses(user)
    if a["isDefault"] == "Y" and rest:
        rest[0]["isDefault"] = "Y"
    return address_view(a)


# ================================================================ handlers: catalogue

def banners(req):
    return [dict(b, imgUrl=req.img(b["imgUrl"])) for b in SEED["banners"]]


def recommend(req):
    return [dict(r, imgUrl=req.img(r["imgUrl"])) for r in SEED["recommend"] if r["targetSequenceNbr"] in ITEMS]


def faq(req):
    return {"contentBody": SEED["faq"]}


def province_phone(req):
    value = SEED["dictionaries"].get(req.params.get("dictCode", ""), {}).get(req.params.get("dictDataKey", ""))
    if value is None:
        raise not_found("字典项")
    return {"dictDataKey": req.params.get("dictDataKey"), "dictDataValue": value}


def lbs_settings(req):
    lbs = SETTINGS["lbs"]
    return [{"dictDataKey": "key", "dictDataValue": lbs["key"]}, {"dictDataKey": "tableid", "dictDataValue": lbs["tableid"]}]


def city_notice(req):
    code = req.match.group(1)
    if code not in SEED["cityNotices"]:
        raise not_found("城市提示")
    return {"dictDataKey": code, "dictDataValue": SEED["cityNotices"][code]}


def available_cities(req):
    code = req.match.group(1)
    if code not in SEED["availableCities"]:
        raise not_found("省份")
    return [{"locationName": location_name(c["locationCode"]), "locationCode": c["locationCode"],
             "locationCenter": c["locationCenter"]} for c in SEED["availableCities"][code]]


def online_items(req):
    return paged(req, [item_view(req, i) for i in SEED["serviceItems"] if i["online"]])


def store_items(req):
    code = req.match.group(1)
    if code not in STORES:
        raise not_found("门店")
    return paged(req, [item_view(req, i) for i in SEED["serviceItems"] if i["agencyCode"] == code])


def item_detail(req):
    i = ITEMS.get(req.match.group(1))
    if i is None:
        raise not_found("服务项目")
    return item_view(req, i)


def online_techs(req):
    city, agency = req.params.get("city", ""), req.params.get("agencyCode", "") or ONLINE
    rows = [t for t in SEED["technicians"] if t["agencyCode"] == agency and (not city or t["city"] == city)]
    return paged(req, [tech_view(req, t) for t in rows])


def store_techs(req):
    agency = req.params.get("agencyCode", "")
    if agency not in STORES:
        raise not_found("门店")
    return paged(req, [tech_view(req, t) for t in SEED["technicians"] if t["agencyCode"] == agency])


def history_techs(req):
    user = need_user(req)
    seen = []
    for o in sorted(S.orders.values(), key=lambda o: o["createTime"], reverse=True):
        t = TECHS_BY_SEQ.get(o["workerSequenceNbr"])
        if o["owner"] == user["userId"] and t and t["agencyCode"] == ONLINE and t not in seen:
            seen.append(t)
    return paged(req, [tech_view(req, t) for t in seen])


def tech_detail(req):
    t = TECHS_BY_ID.get(req.match.group(1))
    if t is None:
        raise not_found("服务人员")
    return tech_view(req, t)


def worker_schedule(req):
    t = TECHS_BY_ID.get(req.match.group(1))
    if t is None:
        raise not_found("服务人员")
    return schedule(t)


def comments(req):
    target = req.params.get("targetId", "")
    if not target:
        raise bad("TARGET_ID_EMPTY", "缺少评论对象")
    audit = req.params.get("auditStatus", "")
    rows = [c for c in S.comments if c["targetSequenceNbr"] == target and (not audit or c["auditStatus"] == audit)]
    rows.sort(key=lambda c: (c["recDate"], int(c["sequenceNBR"])), reverse=True)
    return paged(req, [{k: c[k] for k in ("sequenceNBR", "targetSequenceNbr", "userName", "commentBody", "recDate",
                                          "auditStatus")} for c in rows])


def deals(req):
    finish = req.params.get("isFinish", "")
    rows = [deal_view(req, d) for d in SEED["deals"]]
    if finish in ("true", "false"):
        rows = [r for r in rows if (r["isFinish"] == "Y") == (finish == "true")]
    return paged(req, rows)


def deal_detail(req):
    d = DEALS.get(req.match.group(1))
    if d is None:
        raise not_found("特惠活动")
    return deal_view(req, d, detail=True)


def content_list(req):
    kind = req.match.group(1)
    user = token_user(req)
    publish = req.params.get("isPublish", "")
    rows = sorted(CONTENT[kind].values(), key=lambda c: c["daysAgo"])
    return paged(req, [content_view(req, kind, c, user) for c in rows if not publish or c["isPublish"] == publish])


def content_detail(req):
    kind, cid = req.match.group(1), req.match.group(2)
    c = CONTENT[kind].get(cid)
    if c is None:
        raise not_found("内容")
    return content_view(req, kind, c, token_user(req))


def toggle_vote(kind, vote):
    def handler(req):
        user = need_user(req)
        c = CONTENT[kind].get(req.match.group(1))
        if c is None or c["isPublish"] != "Y":
            raise not_found("内容")
        voters = S.votes[vote].setdefault(c["sequenceNBR"], set())
        voters.symmetric_difference_update({user["userId"]})
        return content_view(req, kind, c, user)
    return handler


def stores_around(req):
    """AMap cloud search stand-in: stores within radius of center, by haversine distance, paged."""
    lbs = SETTINGS["lbs"]
    if req.params.get("key") != lbs["key"] or req.params.get("tableid") != lbs["tableid"]:
        return Raw(json.dumps({"status": "0", "info": "INVALID_USER_KEY", "infocode": "10001", "count": "0", "datas": []}))
    try:
        lng, lat = [float(x) for x in req.params.get("center", "").split(",")]
        radius = float(req.params.get("radius", "3000") or 3000)
        limit = max(int(req.params.get("limit", "20") or 20), 1)
        page = max(int(req.params.get("page", "1") or 1), 1)      # 1-based; 0 is taken as the first page
    except ValueError:
        return Raw(json.dumps({"status": "0", "info": "INVALID_PARAMS", "infocode": "20000", "count": "0", "datas": []}))
    rows = []
    for s in SEED["stores"]:
        s_lng, s_lat = [float(x) for x in s["location"].split(",")]
        dist = haversine(lng, lat, s_lng, s_lat)
        if dist <= radius:
            rows.append((dist, s))
    rows.sort(key=lambda r: r[0])
    datas = [{"_id": s["agencyCode"], "_name": s["agencyName"], "_address": s["agencyAddress"],
              "_location": s["location"], "_distance": str(int(round(dist))), "_image": req.img(s["banner"]),
              "telephone": s["agencyPhone"], "agencyCode": s["agencyCode"], "banner": req.img(s["banner"])}
             for dist, s in rows[(page - 1) * limit: page * limit]]
    return Raw(json.dumps({"status": "1", "info": "OK", "infocode": "10000", "count": str(len(rows)), "datas": datas},
                          ensure_ascii=False))


def haversine(lng1, lat1, lng2, lat2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lng2 - lng1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(a))


# ================================================================ handlers: orders and payment

def book_home_service(req):
    user = need_user(req)
    body = req.json()
    address = own_address(user, req.field("address"))
    products = body.get("products") or []
    if len(products) != 1 or not isinstance(products[0], dict):
        raise bad("PRODUCTS_NOT_VALID", "请选择一个服务项目")
    item = ITEMS.get(str(products[0].get("productSequenceNbr", "")))
    if item is None or not item["online"]:
        raise not_found("服务项目")
    t = TECHS_BY_ID.get(req.field("workerId"))
    if t is None or t["agencyCode"] != ONLINE:
        raise not_found("服务人员")
    date, nbr = req.field("scheduleDate")[:10], req.field("workScheduleNbr")
    coupon = None
    if req.field("couponNo"):
        coupon = S.coupons.get(req.field("couponNo"))
        if coupon is None or coupon["owner"] != user["userId"] or not coupon_usable(coupon):
            raise bad("COUPON_NOT_VALID", "优惠券不可用")
    slot = take_slot(t, date, nbr)
    price = float(item["servePrice"])
    deduction = min(price, float(coupon["couponPrice"])) if coupon else 0.0
    o = new_order(user, "HOME_SERVICE", max(price - deduction, 0.0), price, addressObj=dict(address),
                  addressDetial=address["addrDetail"], couponNo=coupon["couponNo"] if coupon else "",
                  couponDeduction=money(deduction),
                  items=[{"productSequenceNbr": item["sequenceNBR"], "serveName": item["serveName"],
                          "price": item["servePrice"], "servicePrice": item["servePrice"],
                          "originalPrice": item["servePrice"], "ServeDuration": item["serveDuration"],
                          "imgUrl": item["imgUrl"], "count": "1"}])
    set_worker(o, t, date, nbr, slot)
    if coupon:
        coupon["used"] = True
    add_message(user["userId"], "您已预约%s（%s %s），订单号%s，请尽快支付。" % (item["serveName"], date, o["scheduleTime"], o["orderSn"]))
    return {"orderSn": o["orderSn"], "productAmount": o["productAmount"], "amount": o["amount"]}


def book_in_store(req):
    user = need_user(req)
    t = TECHS_BY_ID.get(req.field("workerId"))
    if t is None or t["agencyCode"] not in STORES:
        raise not_found("门店技师")
    date, nbr = req.field("scheduleDate")[:10], req.field("workScheduleNbr")
    slot = take_slot(t, date, nbr)
    # In-store bookings are paid at the store: they wait for service (StoreServiceTechDsFragment opens sub-tab 2).
    o = new_order(user, "IN_STORE_SERVICE", 0, 0, agencyCode=t["agencyCode"], orderStatus="STAY_SERVICE")
    set_worker(o, t, date, nbr, slot)
    add_message(user["userId"], "您已预约%s %s（%s %s），订单号%s。" % (STORES[t["agencyCode"]]["agencyName"], t["workerName"],
                                                                date, o["scheduleTime"], o["orderSn"]))
    return {"orderSn": o["orderSn"], "productAmount": o["productAmount"], "amount": o["amount"]}


def new_charge(o, channel):
    ch = {"id": "ch_" + uuid.uuid4().hex[:24], "object": "charge", "orderNo": o["orderSn"], "channel": channel,
          "amount": int(round(float(o["amount"]) * 100)), "currency": "cny", "paid": False, "livemode": False,
          "created": int(time.time()), "subject": "订单" + o["orderSn"], "body": o["orderType"],
          "owner": o["owner"], "credential": {}}
    S.charges[ch["id"]] = ch
    return {k: v for k, v in ch.items() if k != "owner"}


def buy_deal(req):
    user = need_user(req)
    products = req.json().get("products") or []
    if len(products) != 1 or not isinstance(products[0], dict):
        raise bad("PRODUCTS_NOT_VALID", "请选择一个特惠活动")
    d = DEALS.get(str(products[0].get("productSequenceNbr", "")))
    if d is None:
        raise not_found("特惠活动")
    if deal_times(d)[1] < now():
        raise bad("SPECIAL_SALES_FINISHED", "活动已结束")
    try:
        count = int(str(products[0].get("count", "1")))
    except ValueError:
        count = 0
    if count < 1:
        raise bad("COUNT_NOT_VALID", "购买数量不正确")
    amount = float(d["servicePrice"]) * count
    special = {"specialSalesSequenceNbr": d["sequenceNBR"], "specialName": d["specialName"], "servicePrice": d["servicePrice"],
               "originalPrice": d["originalPrice"], "imgUrl": d["imgUrl"], "count": str(count)}
    o = new_order(user, "HOME_SERVICE", amount, float(d["originalPrice"]) * count, specials=[special],
                  couponDeduction="0.00")
    S.deal_sales[d["sequenceNBR"]] += count
    inst = {"sequenceNBR": S.next_id(), "specialSalesSequenceNbr": d["sequenceNBR"], "owner": user["userId"],
            "orderSn": o["orderSn"], "count": str(count), "isUsed": "N",
            "specialCode": "%s-%s" % (d["specialCode"], uuid.uuid4().hex[:6].upper())}
    S.instances[inst["sequenceNBR"]] = inst
    add_message(user["userId"], "您已购买%s ×%d，订单号%s。" % (d["specialName"], count, o["orderSn"]))
    return new_charge(o, req.field("payMethod") or "alipay")


def book_books(req):
    user = need_user(req)
    try:
        product, postage = float(req.field("productAmount", "0")), float(req.field("postage", "0") or 0)
    except ValueError:
        raise bad("AMOUNT_NOT_VALID", "金额不正确")
    if req.field("transportMethod") not in ("EXPRESS", "ABHOLUNG"):
        raise bad("TRANSPORT_NOT_VALID", "配送方式不正确")
    address = own_address(user, req.field("address")) if req.field("transportMethod") == "EXPRESS" else None
    o = new_order(user, "BOOK", product + postage, product, addressObj=dict(address) if address else None,
                  transportMethod=req.field("transportMethod"), postage=money(postage))
    return {"orderSn": o["orderSn"], "productAmount": o["productAmount"], "amount": o["amount"]}


def my_orders(req):
    user = need_user(req)
    refresh_orders()
    statuses = [s for s in req.params.get("orderStatus", "").split(",") if s]
    pay, comment = req.params.get("payStatus", ""), req.params.get("isComment", "")
    rows = [o for o in S.orders.values() if o["owner"] == user["userId"] and not o["hidden"]
            and o["orderType"] in ("HOME_SERVICE", "IN_STORE_SERVICE")
            and (not statuses or o["orderStatus"] in statuses) and (not pay or o["payStatus"] == pay)
            and (not comment or o["isComment"] == comment)]
    rows.sort(key=lambda o: (o["createTime"], o["orderSn"]), reverse=True)
    return paged(req, [order_view(req, o) for o in rows])


def cancel_order(req):
    user = need_user(req)
    o = own_order(user, req.match.group(1))
    if o["orderType"] != "HOME_SERVICE" or o["orderStatus"] != "WAIT_FOR_PAY" or o["payStatus"] != "0":
        raise bad("ORDER_CANNOT_CANCEL", "该订单不能取消")
    close_order(o, "FAILED_ARCHIVING")       # MyOrderAdapter shows FAILED_ARCHIVING as 已关闭 with delete
    add_message(user["userId"], "订单%s已取消。" % o["orderSn"])
    return order_view(req, o)


def delete_order(req):
    user = need_user(req)
    o = own_order(user, req.match.group(1))
    if o["orderStatus"] not in ("ARCHIVED", "FAILED_ARCHIVING"):
        raise bad("ORDER_CANNOT_DELETE", "该订单不能删除")
    o["hidden"] = True
    return {"orderSn": o["orderSn"], "deleted": "Y"}


def create_charge(req):
    user = need_user(req)
    o = own_order(user, req.field("orderSn"))
    if o["orderStatus"] not in ("WAIT_FOR_PAY", "WAITING_FOR_SETTLEMENT") or o["payStatus"] != "0":
        raise bad("ORDER_CANNOT_PAY", "该订单不能支付")
    try:
        sent = float(req.field("amount", o["amount"]))
    except ValueError:
        raise bad("AMOUNT_NOT_VALID", "金额不正确")
    if abs(sent - float(o["amount"])) > 0.005:
        raise bad("AMOUNT_NOT_MATCH", "支付金额与订单金额不符")
    return new_charge(o, req.field("channel") or "alipay")


def charge_callback(req):
    user = need_user(req)
    ch = S.charges.get(req.match.group(1))
    if ch is None or ch["owner"] != user["userId"]:
        raise not_found("支付")
    o = S.orders[ch["orderNo"]]
    if not ch["paid"]:
        if o["payStatus"] != "0" or o["orderStatus"] not in ("WAIT_FOR_PAY", "WAITING_FOR_SETTLEMENT"):
            raise bad("ORDER_CANNOT_PAY", "订单状态已变化，不能支付")
        ch.update(paid=True, time_paid=int(time.time()))
        o.update(payStatus="1", payTime=fmt(now()), orderStatus="STAY_SERVICE")
        add_message(user["userId"], "订单%s支付成功，金额%s元。" % (o["orderSn"], o["amount"]))
    return {"chargeId": ch["id"], "orderSn": o["orderSn"], "paid": "Y", "payStatus": o["payStatus"],
            "orderStatus": o["orderStatus"]}


def post_comment(req):
    user = need_user(req)
    o = own_order(user, req.field("orderSn"))
    body = req.field("commentBody").strip()
    if not body:
        raise bad("COMMENT_EMPTY", "请输入评价内容")
    if o["isComment"] == "Y":
        raise bad("ORDER_COMMENTED", "该订单已评价")
    if o["orderStatus"] not in ("ARCHIVED", "WAITING_FOR_SETTLEMENT"):
        raise bad("ORDER_CANNOT_COMMENT", "服务完成后才能评价")
    target = req.field("targetSequenceNbr") or o["workerSequenceNbr"]
    if target != o["workerSequenceNbr"]:
        raise bad("TARGET_NOT_VALID", "评价对象与订单不符")
    name = user["nickName"] or user["userId"][:3] + "****" + user["userId"][-4:]
    c = {"sequenceNBR": S.next_id(), "targetSequenceNbr": target, "targetType": req.field("targetType") or "WORKER",
         "userName": name, "commentBody": body, "recDate": fmt(now()), "auditStatus": "Y", "orderSn": o["orderSn"]}
    S.comments.append(c)
    o["isComment"] = "Y"
    return c


# ================================================================ handlers: profile lists, feedback, log

def my_coupons(req):
    user = need_user(req)
    rows = [c for c in S.coupons.values() if c["owner"] == user["userId"]]
    rows.sort(key=lambda c: (not coupon_usable(c), c["expireAt"] < now(), c["expireAt"]))
    return paged(req, [coupon_view(c) for c in rows])


def payable_coupons(req):
    user = need_user(req)
    rows = sorted((c for c in S.coupons.values() if c["owner"] == user["userId"] and coupon_usable(c)),
                  key=lambda c: c["expireAt"])
    return [coupon_view(c) for c in rows]


def my_messages(req):
    user = need_user(req)
    rows = [m for m in S.messages if m["owner"] == user["userId"]]
    rows.sort(key=lambda m: (m["recDate"], int(m["seq"])), reverse=True)
    return paged(req, [{"recDate": m["recDate"], "messageContent": m["messageContent"], "sequenceNBR": m["seq"]}
                       for m in rows])


def my_instances(req):
    user = need_user(req)
    # a deal shows once its order is paid
    rows = [i for i in S.instances.values()
            if i["owner"] == user["userId"] and S.orders[i["orderSn"]]["payStatus"] == "1"]
    rows.sort(key=lambda i: int(i["sequenceNBR"]), reverse=True)
    return paged(req, [instance_view(req, i) for i in rows])


def my_stores(req):
    user = need_user(req)
    codes = []
    for o in sorted(S.orders.values(), key=lambda o: o["createTime"], reverse=True):
        if o["owner"] == user["userId"] and o["agencyCode"] in STORES and o["agencyCode"] not in codes:
            codes.append(o["agencyCode"])
    return paged(req, [store_view(req, STORES[c]) for c in codes])


def post_feedback(req):
    user = token_user(req)
    content = req.field("content").strip()
    if not content:
        raise bad("CONTENT_EMPTY", "请输入反馈内容")
    entry = {"sequenceNBR": S.next_id(), "userId": user["userId"] if user else "", "content": content,
             "contact": req.field("contact"), "recDate": fmt(now())}
    S.feedback.append(entry)
    print("feedback %s" % json.dumps(entry, ensure_ascii=False), flush=True)
    log("feedback from %s: %s" % (entry["userId"] or "anonymous", content))
    return entry


def upload_log(req):
    """XHLApi.uploadLog posts its params app=1 and msg as a form body; the shared client still labels it
    application/json, so the body, not the label, decides how it is read."""
    if req.raw.lstrip().startswith(b"{"):
        fields = {k: str(v) for k, v in req.json().items()}
    else:
        fields = {k: v[-1] for k, v in parse_qs(req.raw.decode("utf-8", "replace"), keep_blank_values=True).items()}
    fields.update({k: v for k, v in req.params.items() if k != "random"})
    if not fields.get("msg"):
        raise bad("LOG_EMPTY", "日志内容为空")
    entry = {"sequenceNBR": S.next_id(), "app": fields.get("app", ""), "msg": fields["msg"], "recDate": fmt(now())}
    S.logs.append(entry)
    log("log upload %s: %d chars" % (entry["sequenceNBR"], len(entry["msg"])))
    return {"sequenceNBR": entry["sequenceNBR"]}


# ================================================================ images and files

def png(rgb, width=240, height=160):
    row = b"\x00" + bytes(rgb) * width
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * height, 9)) + chunk(b"IEND", b""))


def image(req):
    digest = hashlib.md5(req.match.group(1).encode("utf-8")).digest()
    return Raw(png([96 + b % 144 for b in digest[:3]]), "image/png")


def uploaded_file(req):
    f = S.files.get(req.match.group(1))
    if f is None:
        raise not_found("文件")
    return Raw(f[0], f[1])


# ================================================================ route table

API = "/apis/1"
ROUTES = [
    ("GET", API + r"/sms/identifyingcode/mobile", sms_code),
    ("POST", API + r"/auth/trustaccount", trust_login),
    ("POST", API + r"/auth/public", public_login),
    ("GET", API + r"/publicusers/me", me),
    ("PUT", API + r"/publicusers/([^/]+)", change_user),
    ("POST", API + r"/publicusers/([^/]+)/avatar", upload_avatar),
    ("GET", API + r"/order/address", list_addresses),
    ("POST", API + r"/order/address", add_address),
    ("PUT", API + r"/order/address/([^/]+)", update_address),
    ("DELETE", API + r"/order/address/([^/]+)", delete_address),
    ("GET", API + r"/advertisements/banner", banners),
    ("GET", API + r"/advertisements/serveitem", recommend),
    ("GET", API + r"/advertisements/faq", faq),
    ("GET", API + r"/systemeditor/province/existence", province_phone),
    ("GET", API + r"/common/standardChoices/gaode_lbs/values", lbs_settings),
    ("GET", API + r"/common/standardChoices/sysEdiCity/values/([^/]+)", city_notice),
    ("GET", API + r"/common/location/provinces/([^/]+)/available", available_cities),
    ("GET", API + r"/serveitem/public/online/page", online_items),
    ("GET", API + r"/serveitem/public/offline/([^/]+)/page", store_items),
    ("GET", API + r"/serveitem/([^/]+)", item_detail),
    ("GET", API + r"/workerinfo/public/online/page", online_techs),
    ("GET", API + r"/workerinfo/public/offline/page", store_techs),
    ("GET", API + r"/workerinfo/userhistory/page", history_techs),
    ("GET", API + r"/workerinfo/([^/]+)", tech_detail),
    ("GET", API + r"/workerSchedule/([^/]+)", worker_schedule),
    ("GET", API + r"/comment/page", comments),
    ("POST", API + r"/comment", post_comment),
    ("GET", API + r"/specialsales/public/page", deals),
    ("GET", API + r"/specialsales/public/([^/]+)", deal_detail),
    ("GET", API + r"/specialinstance/public/page", my_instances),
    ("GET", API + r"/content/(information|activity)/page", content_list),
    ("GET", API + r"/content/(information|activity)/([^/]+)", content_detail),
    ("PUT", API + r"/content/activity/([^/]+)/interest", toggle_vote("activity", "interest")),
    ("PUT", API + r"/content/activity/([^/]+)/signup", toggle_vote("activity", "signup")),
    ("PUT", API + r"/content/information/([^/]+)/upvote", toggle_vote("information", "upvote")),
    ("POST", API + r"/order/serves/ordertype/homeService", book_home_service),
    ("POST", API + r"/order/serves/ordertype/inStoreServices", book_in_store),
    ("POST", API + r"/order/specialSales", buy_deal),
    ("POST", API + r"/order/books", book_books),
    ("GET", API + r"/order/serves/page/public", my_orders),
    ("PUT", API + r"/order/serves/([^/]+)/ordertype/homeService/orderStatus/cancellation/public", cancel_order),
    ("PUT", API + r"/order/serves/([^/]+)/orderStatus/preclusive", delete_order),
    ("POST", API + r"/payment/charge", create_charge),
    ("PUT", API + r"/payment/charge/([^/]+)/callbacks", charge_callback),
    ("GET", API + r"/coupons/publicuser", my_coupons),
    ("GET", API + r"/coupons/publicuser/payable", payable_coupons),
    ("GET", API + r"/message/public", my_messages),
    ("GET", API + r"/agencys/userId", my_stores),
    ("POST", API + r"/feedback", post_feedback),
    ("POST", API + r"/log", upload_log),
    ("GET", r"/datasearch/around", stores_around),
    ("GET", r"/images/([^/]+)\.png", image),
    ("GET", r"/files/([^/]+)", uploaded_file),
]
ROUTES = [(m, re.compile(p + "$"), h) for m, p, h in ROUTES]


def dispatch(req):
    """(status, content type, body bytes) for one request."""
    path = unquote(req.path).rstrip("/") or "/"
    allowed = False
    for method, pattern, handler in ROUTES:
        m = pattern.match(path)
        if not m:
            continue
        allowed = True
        if method != req.method:
            continue
        req.match = m
        try:
            with LOCK:
                result = handler(req)
        except ApiError as e:
            return e.status, "application/json;charset=UTF-8", json.dumps(e.body(path), ensure_ascii=False).encode()
        if isinstance(result, Raw):
            body = result.body if isinstance(result.body, bytes) else result.body.encode("utf-8")
            return result.status, result.ctype, body
        return 200, "application/json;charset=UTF-8", json.dumps({"result": result}, ensure_ascii=False).encode("utf-8")
    err = ApiError(405, "METHOD_NOT_ALLOWED", "不支持的请求方式") if allowed else ApiError(404, "NOT_FOUND", "接口不存在")
    return err.status, "application/json;charset=UTF-8", json.dumps(err.body(path), ensure_ascii=False).encode()


# ================================================================ HTTP plumbing

def log(line):
    sys.stderr.write(line + "\n")
    sys.stderr.flush()


class Handler(BaseHTTPRequestHandler):
    server_version = "StubServer/1.0"

    def read_body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            data = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    self.rfile.readline()
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get("Content-Length", "0") or 0))

    def handle_any(self):
        parts = urlsplit(self.path)
        host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port
        req = Req(self.command, parts.path, parts.query, self.headers, self.read_body(), "http://" + host)
        try:
            status, ctype, body = dispatch(req)
        except Exception as e:   # a bug here must not look like a valid answer
            status, ctype = 500, "application/json;charset=UTF-8"
            body = json.dumps(ApiError(500, "SERVER_ERROR", "服务器错误").body(parts.path), ensure_ascii=False).encode()
            log("error %r" % e)
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)
        log("%s %s %d" % (self.command, parts.path, status))

    do_GET = do_POST = do_PUT = do_DELETE = handle_any

    def log_message(self, *args):
        pass


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18080
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    print("stub server on http://127.0.0.1:%d" % server.server_port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
