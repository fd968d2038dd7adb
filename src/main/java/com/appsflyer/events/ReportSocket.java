/*
 * Streams app events to a report server over an OkHttp WebSocket. Callers queue events with
 * reportEvent, and a flush posts message 1 to a private handler thread. That thread sends every
 * pending event as one batch, but only once the socket is open and the server has supplied a
 * message id base. Each sent batch waits in sendingBatches under a batch id until a reply clears
 * it; a close moves unanswered batches back to the front of the queue and schedules a reconnect
 * with backoff. A keep-alive task flushes every 60 seconds.
 */
package com.appsflyer.events;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.LogTools;

import records.EventData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportSocket extends WebSocketListener {
	/**
	 * connect() moves INIT or CLOSED to CONNECTING, requestMsgId() sets CONNECTED, a msgid reply
	 * (or onOpen with a known id) sets GET_REPORT_MSGID_SUCCESS, and any close or failure sets
	 * CLOSED.
	 */
	enum ConnectionState {
		INIT, CONNECTING, CONNECTED, GET_REPORT_MSGID_SUCCESS, CLOSED
	}

	private static final String Tag = "appsflyer_ReportSocket";

	private WebSocket socket;
	private HandlerThread handlerThread;
	private Handler handler;
	private ConnectionState state = ConnectionState.INIT;
	/**
	 * Events not yet sent, in report order, except that events requeued after a close or an error
	 * reply go to the front. Guarded by its own monitor as well as lock.
	 */
	private final List<EventRecord> pendingEvents = new LinkedList<>();
	private final List<EventRecord> eventBuffer = new LinkedList<>();
	private boolean online = true;
	/**
	 * Batches sent but not yet answered, keyed by the batch id that sendEventBatch wrote into the
	 * message's id field.
	 */
	private final Map<Long, List<EventRecord>> sendingBatches = new HashMap<>();
	/**
	 * Events reported since the last automatic flush; reportEvent flushes when it reaches 10.
	 */
	private int eventCount = 0;

	private final Object lock = new Object();

	/**
	 * Reposts itself through scheduleKeepAlive, so once started it flushes about every 60 s on
	 * AppContext's handler.
	 */
	private final Runnable keepAliveTask = new Runnable() {
		@Override public void run() {
			flushEvents();
			scheduleKeepAlive();
		}
	};

	private boolean debugLog = false;

	private final Context context = AppContext.getContext();

	/**
	 * The handler thread must exist before connect(), since a quick failure reaches
	 * onConnectionClosed, which posts the reconnect on handler.
	 */
	ReportSocket() {
		debugLog = DeviceInfo.isDebuggable(context);
		startHandlerThread();
		connect();
		scheduleKeepAlive();
	}

	/**
	 * Handles the server's answer to a batch. The batch named by data.id leaves sendingBatches.
	 * Listed events with code -4, -102, or -1 on their first send get msgId and sentTimes reset to
	 * 0 and return to pendingEvents. Events with other codes, or not listed, are not requeued.
	 * Codes -1 and -102 also request a fresh id base.
	 */
	private void onReportEventsResponse(JSONObject response) {
		synchronized (lock) {
			final JSONObject data = response.optJSONObject("data");
			if (data == null) {
				return;
			}
			boolean requestMsgId = false;
			List<EventRecord> needChangeMsgID = new LinkedList<>();
			try {
				// If code or msgid is missing, the exception comes before the batch is removed, so
				// it stays in sendingBatches.
				final int code = data.getInt("code");
				final long msgId = data.getLong("msgid");
				// Stays -1 when the reply has no id, so no batch is taken out.
				long id = -1;
				if (data.has("id")) {
					id = data.getLong("id");
				}
				Log.d(Tag, "msg respond: msgid: " + msgId + ", code: " + code + ", id: " + id);
				List<EventRecord> eventList = null;
				if (id > 0) {
					synchronized (sendingBatches) {
						eventList = sendingBatches.remove(id);
					}
				}
				JSONArray events = data.getJSONArray("events");
				if (events != null && events.length() > 0 && eventList != null) {
					int len = eventList.size();

					if (len > 0) {
						for (int i = 0; i < events.length(); i++) {
							final JSONObject esp = events.getJSONObject(i);
							final long evid = esp.getLong("evid");
							final int evcode = esp.getInt("code");
							switch (evcode) {
								case -1: {
									Log.d(Tag, "duplicate msg id: " + evid);
									for (final EventRecord event : eventList) {
										if (event.getMsgId() == evid) {
											Log.d(Tag, "duplicate msg id: " + evid + ", event.getSentTimes()=" + event.getSentTimes());
											// Only an event on its first send is requeued; a
											// duplicate reported after a resend is left out.
											if (event.getSentTimes() == 1) {
												event.setMsgId(0);
												event.setSentTimes(0);
												needChangeMsgID.add(event);
												requestMsgId = true;
											}
										}
									}
								}
								break;
								// Requeues for a fresh id on the next send but, unlike -1 and
								// -102, does not request a new id base.
								case -4: {
									Log.d(Tag, "server not do, id: " + evid);
									for (final EventRecord event : eventList) {
										if (event.getMsgId() == evid) {
											event.setMsgId(0);
											event.setSentTimes(0);
											needChangeMsgID.add(event);
										}
									}
								}
								break;
								case -101:
									break;
								case -102: {
									Log.d(Tag, "cfc error: " + evid);
									for (final EventRecord event : eventList) {
										if (event.getMsgId() == evid) {
											event.setMsgId(0);
											event.setSentTimes(0);
											needChangeMsgID.add(event);
											requestMsgId = true;
										}
									}
								}
								break;
								case 0: {
									//ignore
								}
								break;
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Index 0 puts requeued events ahead of newer ones; their msgId of 0 makes
			// sendEventBatch give them new ids above maxMsgId.
			if (!needChangeMsgID.isEmpty()) {
				synchronized (pendingEvents) {
					pendingEvents.addAll(0, needChangeMsgID);
				}
			}
			if (requestMsgId) {
				Log.d(Tag, "msg id may error, need get again");
				requestMsgId();
			}
		}
	}

	/**
	 * Only the msgid request may go out before the id base is known; everything else waits for
	 * GET_REPORT_MSGID_SUCCESS, and sendText also needs an open socket.
	 */
	private boolean sendObject(JSONObject object) {
		String type = object.optString("type");
		if (state != ConnectionState.GET_REPORT_MSGID_SUCCESS && !TextUtils.equals(type, "C2S_get_report_msgid")) {
			return false;
		}
		return sendText(object.toString());
	}

	/**
	 * Unknown or missing types are ignored; malformed JSON is logged and dropped.
	 */
	private void dispatchMessage(String text) {
		try {
			if (debugLog) {
				Log.d(Tag, "onReceiveMsg: " + text);
			}
			final JSONObject response = new JSONObject(text);
			final String type = response.optString("type", "");
			switch (type) {
				case "S2C_get_report_msgid":
					onMsgIdResponse(response);
					break;
				case "S2C_report_client_events":
					onReportEventsResponse(response);
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private boolean sendText(String text) {
		if (state != ConnectionState.CONNECTED && state != ConnectionState.GET_REPORT_MSGID_SUCCESS) {
			return false;
		}
		// Copied to a local so the null check and the send use the same socket even if connect()
		// replaces the field meanwhile.
		final WebSocket socket = this.socket;
		if (socket == null) {
			return false;
		}
		if (debugLog) {
			Log.d(Tag, "sendSocketMsg: " + text);
		}
		// OkHttp returns false when the socket is closing or closed or its outgoing queue is full.
		final boolean success = socket.send(text);
		return success;
	}

	/**
	 * Removes each event whose msgId is set and not above respondMsgId, counting it as received.
	 * For respondMsgId 105 and ids 0, 103 and 106, only 103 is removed.
	 */
	private void removeAckedEvents(List<EventRecord> list, int respondMsgId) {
		for (final Iterator<EventRecord> iterator = list.iterator(); iterator.hasNext(); ) {
			final EventRecord event = iterator.next();
			if (event.getMsgId() == 0 || respondMsgId < event.getMsgId()) {
				continue;
			}
			Log.d(Tag, "remove msgid: " + event.getMsgId());
			iterator.remove();
		}
	}

	/**
	 * Runs removeAckedEvents on each in-flight batch and drops batches left empty.
	 */
	private void removeAckedBatches(Map<Long, List<EventRecord>> map, int respondMsgId) {
		if (map == null) {
			return;
		}
		for (final Iterator<Map.Entry<Long, List<EventRecord>>> iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
			final Map.Entry<Long, List<EventRecord>> entry = iterator.next();
			final List<EventRecord> eventRecords = entry.getValue();
			removeAckedEvents(eventRecords, respondMsgId);
			if (eventRecords.isEmpty()) {
				iterator.remove();
			}
		}
	}

	/**
	 * Builds the {type, data:{}} envelope shared by outgoing messages; callers fill in data.
	 */
	private JSONObject createMessage(String type) {
		final JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", type);
			jsonObject.put("data", new JSONObject());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Removing before posting keeps at most one keep-alive pending, however often this is called.
	 */
	private void scheduleKeepAlive() {
		try {
			AppContext.getHandler().removeCallbacks(keepAliveTask);
		} catch (Exception ignore) {
		}
		try {
			AppContext.getHandler().postDelayed(keepAliveTask, 60 * 1000L);
		} catch (Exception ignore) {
		}
	}

	/**
	 * maxMsgId only rises; an equal or lower id is ignored, so a msgid reply cannot roll back ids
	 * already handed out.
	 */
	private void updateMsgId(long id) {
		if (maxMsgId < id) {
			maxMsgId = id;
		} else {
			Log.d(Tag, "msgId too low! not change");
		}
	}

	/**
	 * Runs on the handler thread. While offline it sends nothing and does not connect. Without the
	 * id base, a uid or the ready state it calls connect(), which does nothing unless the state is
	 * INIT or CLOSED. Otherwise the whole pending list goes out as one batch.
	 */
	private void sendPendingEvents() {
		synchronized (lock) {
			if (!online) {
				String message = "user is offline";
				Log.v(Tag, message);
				return;
			}
			if (state != ConnectionState.GET_REPORT_MSGID_SUCCESS || TextUtils.isEmpty(SDKUtils.getUid()) || getMaxMsgId() == 0) {
				LogTools.v(Tag, "Network not Available or no uid");
				connect();
				return;
			}
			boolean b = false;
			final List<EventRecord> events = new LinkedList<>();
			long id = lastEventId;
			synchronized (pendingEvents) {
				if (pendingEvents.size() == 0) {
					return;
				}
				// On success the events move into the batch; on failure they stay queued, though
				// sendEventBatch has already counted the attempt and assigned ids.
				b = sendEventBatch(pendingEvents);
				if (b) {
					// lastEventId now holds the id sendEventBatch put in the message, which the
					// reply echoes back.
					id = lastEventId;
					for (final Iterator<EventRecord> iterator = pendingEvents.iterator(); iterator.hasNext(); ) {
						events.add(iterator.next());
						iterator.remove();
					}
				}
			}
			if (b) {
				synchronized (sendingBatches) {
					sendingBatches.put(id, events);
				}
			}
		}
	}

	/**
	 * Called on close, closing, failure and a -102 msgid reply. In-flight batches return to the
	 * front of pendingEvents with their msgIds kept, then a reconnect is posted on the handler
	 * thread.
	 */
	private void onConnectionClosed() {
		synchronized (lock) {
			state = ConnectionState.CLOSED;
			List<EventRecord> events = new LinkedList<>();
			synchronized (sendingBatches) {
				if (!sendingBatches.isEmpty()) {
					for (final List<EventRecord> value : sendingBatches.values()) {
						events.addAll(value);
						Log.d(Tag, "closed: not send msg count: " + value.size());
					}
				}
				sendingBatches.clear();
			}
			synchronized (pendingEvents) {
				pendingEvents.addAll(0, events);
			}

			final long timeSinceLastConnected = System.currentTimeMillis() - lastConnectTime;
			long delay = 2000L;
			if (timeSinceLastConnected < 150000) {
				// Reconnects within 150 s of the last attempt back off exponentially from 2 s, up to
				// 150 s. connect() has already raised retryCount, so after the first attempt the
				// delay is 2000 * 2^1 = 4 s, and after the third it is 16 s. Once 150 s have passed
				// the count resets and the delay returns to 2 s.
				delay = Math.min((long) (2000L * Math.pow(2, retryCount)), 150000L);
			} else {
				retryCount = 0;
			}
			Log.d(Tag, "RetryTime: " + retryCount + ", delay: " + delay);
			// Removing first keeps a single reconnect pending when onClosing and onClosed both
			// arrive.
			handler.removeCallbacks(reconnectTask);
			handler.postDelayed(reconnectTask, delay);
		}
	}

	/**
	 * Time and count of the latest connect attempt, read by onConnectionClosed to choose the
	 * backoff delay.
	 */
	long lastConnectTime = 0;
	int retryCount = 0;

	/**
	 * Acts only from INIT or CLOSED, with a network and a stored URL; otherwise it just logs the
	 * reason.
	 */
	private void connect() {
		String message;
		if (state != ConnectionState.INIT && state != ConnectionState.CLOSED) {
			message = "State is " + state + ", connect ignore!";
		} else if (!NetworkUtil.isNetworkConnected(context)) {
			message = "No Network, connect ignore!";
		} else if (!hasReportUrl()) {
			message = "Url is not available  connect ignore!";
		} else {
			lastConnectTime = System.currentTimeMillis();
			retryCount++;
			final WebSocket tmpSocket = socket;
			state = ConnectionState.CONNECTING;
			OkHttpClient client = new OkHttpClient().newBuilder().readTimeout(15L, TimeUnit.SECONDS).writeTimeout(15L, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
			final String url = buildReportUrl();
			LogTools.d(Tag, "report url: " + url);
			// The new socket is stored before the old one is closed, so the old socket's callbacks
			// fail the socket != webSocket checks and cannot mark the new connection closed.
			socket = client.newWebSocket(new Request.Builder().url(url).build(), this);
			if (tmpSocket != null) {
				tmpSocket.close(1000, null);
			}
			return;
		}
		Log.d(Tag, message);
	}

	/**
	 * Batch sending runs on this thread: message 1 triggers sendPendingEvents, and reconnectTask
	 * is posted here as well.
	 */
	private void startHandlerThread() {
		handlerThread = new HandlerThread("report event");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					sendPendingEvents();
				}
			}
		};
	}

	/**
	 * Builds the endpoint from the stored URL. With no /? query, or no cfc= in it, the result is
	 * the URL plus /report. Otherwise only the cfc value is kept: base/?a=1&cfc=xyz&b=2 splits at
	 * the last cfc= into xyz&b=2, the text before the first & is xyz, and the result is
	 * base/report?cfc=xyz.
	 */
	private String buildReportUrl() {
		final String wss_url = SdkPrefs.getString(context, "KEY_WSS_URL", "");
		String url = wss_url;
		String cfc = "";
		if (!url.contains("/?")) {
			return url + "/report";
		}
		String[] urlArr = url.split("/\\?");
		if (urlArr == null || urlArr.length <= 1) {
			cfc = "";
		} else {
			url = urlArr[0];
			cfc = urlArr[1];
		}
		if (!cfc.contains("cfc=")) {
			return url + "/report";
		}
		String[] cfcArr = cfc.split("cfc=");
		if (cfcArr.length > 0) {
			cfc = cfcArr[cfcArr.length - 1];
			if (cfc.contains("&")) {
				// A value starting or ending with &, as from cfc=&b=2, becomes empty, giving
				// report?cfc= with nothing after it.
				if (cfc.charAt(0) == '&' || cfc.charAt(cfc.length() - 1) == '&') {
					cfc = "";
				} else {
					String[] tmpArr = cfc.split("&");
					cfc = tmpArr[0];
				}
			}
		} else {
			cfc = "";
		}
		return url + "/report?cfc=" + cfc;
	}

	private boolean hasReportUrl() {
		return !TextUtils.isEmpty(SdkPrefs.getString(context, "KEY_WSS_URL", ""));
	}


	/**
	 * Setting CONNECTED stops sendObject from sending event batches until the msgid reply arrives;
	 * the request itself still passes because of its type.
	 */
	private void requestMsgId() {
		state = ConnectionState.CONNECTED;
		final JSONObject jsonObject = createMessage("C2S_get_report_msgid");
		final JSONObject data = jsonObject.optJSONObject("data");
		try {
			data.put("uid", SDKUtils.getUid());
			sendObject(jsonObject);
			Log.d(Tag, "requestMsgID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private long maxMsgId = 0;

	private long getMaxMsgId() {
		return maxMsgId;
	}

	/**
	 * Handles the id base reply. -102 clears maxMsgId and treats the connection as closed, so the
	 * next open asks again. Other non-zero codes or a missing msgid are ignored. On success,
	 * queued and in-flight events with ids up to the returned msgid are dropped as delivered, and
	 * a flush is posted.
	 */
	private void onMsgIdResponse(JSONObject response) {
		synchronized (lock) {
			final JSONObject data = response.optJSONObject("data");
			if (data == null) {
				return;
			}
			final int code = data.optInt("code", -1);
			if (code == -102) {
				maxMsgId = 0;
				onConnectionClosed();
				return;
			}
			if (code != 0) {
				return;
			}
			int msgId = data.optInt("msgid", -1);
			if (msgId == -1) {
				return;
			}
			Log.d(Tag, "get msgid: " + msgId);
			updateMsgId(msgId);
			state = ConnectionState.GET_REPORT_MSGID_SUCCESS;
			synchronized (pendingEvents) {
				Log.d(Tag, "try remove eventList");
				removeAckedEvents(pendingEvents, msgId);
				Log.d(Tag, "try remove eventList end-end");
			}
			synchronized (sendingBatches) {
				Log.d(Tag, "try remove sendingEventMapList msg");
				removeAckedBatches(sendingBatches, msgId);
				Log.d(Tag, "try remove sendingEventMapList msg-end");
			}
			flushEvents();
		}
	}

	/**
	 * Counts a send for each event and gives events without an id the next ids above maxMsgId.
	 * With maxMsgId 50 and ids 0, 48, 0, they become 51, 48, 52 and maxMsgId becomes 52. The
	 * message's msgid is the last event's id, 52 here.
	 */
	private boolean sendEventBatch(List<EventRecord> events) {
		final String uid = SDKUtils.getUid();
		final String appVersion = DeviceInfo.getVersionName(AppContext.getContext());
		final int appVersionCode = DeviceInfo.getVersionCode(AppContext.getContext());
		final int sessionTime = SdkPrefs.getSessionTime();

		final JSONArray eventArray = new JSONArray();
		final JSONObject object = createMessage("C2S_report_client_events");
		final JSONObject data = object.optJSONObject("data");
		try {
			long msgId = getMaxMsgId();
			// counter for ids handed to new events, independent of ids already assigned
			long nextId = msgId;
			for (EventRecord event : events) {
				event.setSentTimes(event.getSentTimes() + 1);
				if (event.getMsgId() == 0) {
					updateMsgId(++nextId);
					event.setMsgId(nextId);
				}
				msgId = event.getMsgId();
				final JSONObject e = new JSONObject();
				e.put("evid", event.getMsgId());
				e.put("evtime", event.getTime());
				e.put("evtype", event.getType());
				e.put("data", event.getData().toJson());
				eventArray.put(e);
			}
			data.put("msgid", msgId);
			data.put("sessiontime", sessionTime);
			data.put("uid", uid);
			data.put("ver", appVersion);
			data.put("ver_code", appVersionCode);
			data.put("events", eventArray);
			// The batch id grows by one per send but never falls below the current time in
			// milliseconds, so it keeps increasing and starts from the clock value.
			lastEventId++;
			final long currentTimeMillis = System.currentTimeMillis();
			if (lastEventId < currentTimeMillis) {
				lastEventId = currentTimeMillis;
			}
			data.put("id", lastEventId);
			Log.d(Tag, "send event msgId: " + msgId +
					" id: " + lastEventId);
			return sendObject(object);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Last batch id handed out; starts at construction time.
	 */
	private long lastEventId = System.currentTimeMillis();

	/**
	 * Posted on the handler thread by onConnectionClosed after the backoff delay.
	 */
	Runnable reconnectTask = new Runnable() {
		@Override
		public void run() {
			Log.d(Tag, "reconnect...");
			connect();
		}
	};

	/**
	 * Send a message so that {@link #handler} handles it
	 */
	void sendHandlerMessage(final int msgType) {
		// make previous message obsolete by removing it and insert new one
		handler.removeMessages(msgType);
		handler.sendEmptyMessage(msgType);
	}

	@Override
	public void onClosing(WebSocket webSocket, int code, String reason) {
		// Callbacks from a socket that connect() has already replaced are ignored, here and in the
		// other listener methods.
		if (socket != webSocket) {
			return;
		}
		Log.d(Tag, "onClosing code: " + code + ", reason: " + reason);
		onConnectionClosed();
	}

	@Override
	public void onOpen(WebSocket webSocket, Response response) {
		if (socket != webSocket) {
			return;
		}
		Log.d(Tag, "onOpen");
		// A known id base from an earlier connection lets sending resume without another msgid
		// request.
		if (getMaxMsgId() == 0) {
			requestMsgId();
		} else {
			state = ConnectionState.GET_REPORT_MSGID_SUCCESS;
			flushEvents();
		}
	}

	@Override
	public void onMessage(WebSocket webSocket,
						  String text) {
		if (socket != webSocket) {
			return;
		}
		dispatchMessage(text);
	}

	@Override
	public void onFailure(WebSocket webSocket, Throwable t, Response response) {
		if (socket != webSocket) {
			return;
		}
		Log.d(Tag, "onFailure: " + t.toString());
		onConnectionClosed();
	}

	/**
	 * Queues one event; a flush is posted when flush is true or on every 10th call.
	 */
	void reportEvent(String type, EventData data, boolean flush) {
		eventCount++;
		synchronized (pendingEvents) {
			pendingEvents.add(new EventRecord(type, data));
		}
		LogTools.v(Tag, "reportEvents " + type);
		if (eventCount >= 10 || flush) {
			eventCount = 0;
			flushEvents();
		}
	}

	@Override
	public void onClosed(WebSocket webSocket, int code, String reason) {
		if (socket != webSocket) {
			return;
		}
		Log.d(Tag, "onClosed code: " + code + ", reason: " + reason);
		onConnectionClosed();
	}

	/**
	 * Goes through sendHandlerMessage, so repeated calls leave at most one pending send.
	 */
	void flushEvents() {
		sendHandlerMessage(1);
	}

	public void resume() {

	}

	/**
	 * Clearing the count means a close soon after this connect waits 2000 * 2^1 = 4 s, not a
	 * longer backoff.
	 */
	void resetAndConnect() {
		retryCount = 0;
		connect();
	}

	public void reconnect() {
		connect();
	}

	public void keepAlive() {
		scheduleKeepAlive();
	}

	public void flushNow() {
		flushEvents();
	}

	/**
	 * Going offline only stops sendPendingEvents from sending, and events keep queuing; going
	 * online posts a flush.
	 */
	public void setOnline(boolean online) {
		this.online = online;
		if (this.online) {
			flushEvents();
		}
	}
}
