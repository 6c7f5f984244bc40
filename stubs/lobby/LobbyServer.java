// Stand-in for the lobby server that TCPClient reports a hard match's balance to. Not the real
// server: a small program of its own, started with `java stubs/lobby/LobbyServer.java`.
// It listens on 4321 and reads what TCPClient writes, in that order: a text line (ended by a blank
// line, since TCPClient prints a message that already ends in a newline), a UTF name and an int
// balance. It keeps the best balance reported while it runs and answers with a UTF text that names
// the best so far, then a boolean that is true when this balance is the new best.
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class LobbyServer {

	public static final int PORT = 4321;

	public static void main(String[] args) throws IOException {
		Integer best = null;
		String champion = "";
		try (ServerSocket server = new ServerSocket(PORT)) {
			System.out.println("Lobby stand-in listening on port " + PORT);
			while (true) {
				try (Socket client = server.accept()) {
					DataInputStream in = new DataInputStream(client.getInputStream());
					DataOutputStream out = new DataOutputStream(client.getOutputStream());
					String text = readText(in);
					String name = in.readUTF();
					int balance = in.readInt();
					System.out.println(text.trim() + " | " + name + ": " + balance);

					boolean newBest = best == null || balance > best;
					if (newBest) {
						best = balance;
						champion = name;
					}
					out.writeUTF("Best balance so far: " + best + " (" + champion + ")");
					out.writeBoolean(newBest);
					out.flush();
				} catch (IOException e) {
					System.out.println("Lobby stand-in: " + e);
				}
			}
		}
	}

	/** Reads lines byte by byte, so that nothing after them is buffered away, up to a blank line. */
	private static String readText(DataInputStream in) throws IOException {
		StringBuilder text = new StringBuilder();
		StringBuilder line = new StringBuilder();
		while (true) {
			int b = in.read();
			if (b < 0) throw new IOException("connection closed before the name");
			if (b == '\r') continue;
			if (b != '\n') {
				line.append((char) b);
			} else if (line.length() == 0) {
				return text.toString();
			} else {
				text.append(line).append('\n');
				line.setLength(0);
			}
		}
	}
}
