package com.obravia.android.core.helper2.network;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * The TLS socket factory of the https scheme in NetworkHelper. It hands out the sockets of the
 * system's default SSL factory, which checks the server's certificate and host name.
 */
public class ObraviaSSLSocketFactory implements LayeredSocketFactory {

	private final SSLSocketFactory mDelegate = SSLSocketFactory.getSocketFactory();

	@Override
	public Socket createSocket() throws IOException {
		return mDelegate.createSocket();
	}

	@Override
	public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException {
		return mDelegate.connectSocket(sock, host, port, localAddress, localPort, params);
	}

	@Override
	public boolean isSecure(Socket sock) throws IllegalArgumentException {
		return mDelegate.isSecure(sock);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return mDelegate.createSocket(socket, host, port, autoClose);
	}
}
