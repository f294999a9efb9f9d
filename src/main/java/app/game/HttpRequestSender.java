/*
 * Runs HTTP requests described by ItemState objects and opens links in the system browser. execute
 * builds an HttpURLConnection, records it and its callback in the dispatcher's two maps under the
 * dispatcher's lock, and submits a PostRequestTask to the dispatcher's executor. If setup throws,
 * the callback is told of failure and both map entries are dropped.
 */
package app.game;

import java.awt.Desktop;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

public final class HttpRequestSender
{
	public TaskExecutors dispatcher;

	public HttpRequestSender(WindowConfig config)
	{
		this.dispatcher = new TaskExecutors(config.frameLimit);
	}

	public final void execute(ItemState request, ResponseCallback callback)
	{
		TaskExecutors dispatcher = this.dispatcher;
		// With no URL the callback is told of failure at once and nothing is recorded or
		// submitted.
		if(request.label == null)
		{
			new GameRuntimeException("can't process a HTTP request without URL set");
			callback.onFailure();
		}
		else
		{
			try
			{
				String method;
				// Only HEAD turns off doInput, and only POST, PUT and PATCH turn on doOutput;
				// method names match ignoring case.
				boolean doInput = !(method = request.name)
						.equalsIgnoreCase("HEAD");
				boolean doOutput;
				URL url;
				if(method.equalsIgnoreCase("POST")
						|| method.equalsIgnoreCase("PUT")
						|| method.equalsIgnoreCase("PATCH"))
				{
					doOutput = true;
				}
				else
				{
					doOutput = false;
				}

				// For GET and HEAD a non-empty source becomes the query string, so a label with
				// source a=1 becomes label?a=1; other methods use the label as it is.
				if(method.equalsIgnoreCase("GET")
						|| method.equalsIgnoreCase("HEAD"))
				{
					String query = "";
					String content;
					if((content = request.source) != null
							&& !"".equals(content))
					{
						query = "?" + content;
					}

					url = new URL(request.label + query);
				}
				else
				{
					url = new URL(request.label);
				}

				HttpURLConnection connection;
				(connection = (HttpURLConnection)url.openConnection()).setDoOutput(doOutput);
				connection.setDoInput(doInput);
				connection.setRequestMethod(method);
				// setInstanceFollowRedirects applies to this HttpURLConnection only, not to
				// every later one.
				connection.setInstanceFollowRedirects(request.isEnabled);
				// Both maps are filled before the task is submitted, so the entries exist by the
				// time it is handed off.
				synchronized(dispatcher)
				{
					dispatcher.mainQueue.put(request, connection);
					dispatcher.connQueue.put(request, callback);
				}

				Iterator iterator = request.attributes.entrySet()
						.iterator();

				while(iterator.hasNext())
				{
					Map.Entry header = (Map.Entry)iterator.next();
					connection.addRequestProperty((String)header.getKey(),
							(String)header.getValue());
				}

				// usageCount serves as both the connect and the read timeout, in the milliseconds
				// HttpURLConnection takes.
				connection.setConnectTimeout(request.usageCount);
				connection.setReadTimeout(request.usageCount);
				dispatcher.executor.submit(new PostRequestTask(dispatcher,
						doOutput,
						request,
						connection,
						callback));
				return;
			}
			catch(Exception e)
			{
				try
				{
					callback.onFailure();
				}
				finally
				{
					// Placed in finally so the entries are removed even when onFailure throws.
					synchronized(dispatcher)
					{
						dispatcher.mainQueue.remove(request);
						dispatcher.connQueue.remove(request);
					}
				}
			}
		}
	}

	public final boolean openBrowser(String uri)
	{
		// On macOS only the open command is tried, and its failure returns false without trying
		// Desktop; elsewhere Desktop browsing comes first, and xdg-open is tried on Linux only
		// when Desktop cannot browse.
		if(OperatingSystem.current == OperatingSystem.MAC)
		{
			try
			{
				(new ProcessBuilder(new String[]{"open",
						(new URI(uri)).toString()})).start();
				return true;
			}
			catch(Throwable e)
			{
			}
		}
		else if(Desktop.isDesktopSupported()
				&& Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
		{
			try
			{
				Desktop.getDesktop().browse(new URI(uri));
				return true;
			}
			catch(Throwable e)
			{
				return false;
			}
		}
		else if(OperatingSystem.current == OperatingSystem.LINUX)
		{
			try
			{
				(new ProcessBuilder(new String[]{"xdg-open",
						(new URI(uri)).toString()})).start();
				return true;
			}
			catch(Throwable e)
			{
			}
		}

		return false;
	}

	// Other names of openBrowser, as the files call it.
	public final boolean openUrl(String uri) { return openBrowser(uri); }
	public final boolean openUri(String uri) { return openBrowser(uri); }
	public final boolean record(String uri) { return openBrowser(uri); }
	public final boolean post(String uri) { return openBrowser(uri); }
	public final boolean log(String uri) { return openBrowser(uri); }
}
