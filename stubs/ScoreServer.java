/*
 * Stand-in for the game's score server, which is not rebuilt here: a small Java SE program on the
 * JDK's own HTTP server that keeps the names and scores it is sent in memory.
 *   POST /scores with "score name": keeps the entry and answers its place.
 *   GET /scores: every entry, best first, one "name score" a line.
 * Start: java stubs/ScoreServer.java [port]   (8080 where no port is given)
 */
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public final class ScoreServer
{
	public static HttpServer start(int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		List<String> names = new ArrayList<>();
		List<Integer> scores = new ArrayList<>();
		server.createContext("/scores", exchange -> {
			StringBuilder answer = new StringBuilder();
			int status = 200;
			synchronized (scores)
			{
				if("POST".equals(exchange.getRequestMethod()))
				{
					String line = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).readLine();
					try
					{
						int space = line.indexOf(' ');
						int score = Integer.parseInt(line.substring(0, space));
						int place = 0;
						while(place < scores.size() && scores.get(place) >= score)
							place++;
						scores.add(place, score);
						names.add(place, line.substring(space + 1));
						answer.append("Thanks, " + names.get(place) + ": number " + (place + 1) + " of " + scores.size() + ".");
					}
					catch (RuntimeException e)
					{
						status = 400;
						answer.append("Send \"score name\".");
					}
				}
				else
				{
					for(int i = 0;i < scores.size();i++)
						answer.append(names.get(i) + " " + scores.get(i) + "\n");
					if(scores.isEmpty())
						answer.append("No scores yet.");
				}
			}
			byte[] body = answer.toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(status, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Score server on http://localhost:" + server.getAddress().getPort() + "/scores");
	}
}
