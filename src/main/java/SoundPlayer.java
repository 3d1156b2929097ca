/*
 * Plays one WAV resource. Each play closes any earlier player and builds a fresh one from the
 * resource, stop halts it, and release closes it.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class SoundPlayer
{
	private String resource;
	private Player player;

	SoundPlayer(String resource)
	{
		this.resource = resource;
	}

	// 0 plays on until stopped, 1 plays once
	void play(int mode)
	{
		release();
		try
		{
			player = Manager.createPlayer(getClass().getResourceAsStream(resource), "audio/x-wav");
			// A loop count of -1 repeats until stopped.
			player.setLoopCount(mode == 0 ? -1 : 1);
			player.start();
		}
		catch (Exception e)
		{
			System.out.println("Exception caught " + e);
		}
	}

	void stop()
	{
		try
		{
			if(player != null)
				player.stop();
		}
		catch (Exception e)
		{
			System.out.println("Exception caught " + e);
		}
	}

	void release()
	{
		if(player != null)
			player.close();
		player = null;
	}
}
