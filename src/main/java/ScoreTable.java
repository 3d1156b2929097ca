/*
 * Keeps the score table, the game's credits and its last ten numbers in static fields, each loaded
 * from or saved to its own record store holding one record. The "game" store holds credits, then
 * ten history values, then the history index. loadCredits and loadHistory each read their part of
 * it, and saveGame writes all three. Each load or save catches and prints its own exceptions, so a
 * failure leaves later fields unchanged.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// the state that lasts from one launch to the next, kept in the phone's record store
public final class ScoreTable
{
	static int freshStart = 1;
	// five shown, the sixth for a new entry
	static String[] topNames = { "", "", "", "", "", "" };
	static int[] topScores = new int[6];
	static int credits;
	static int[] history = new int[10];
	static int historyIndex;

	static void loadState()
	{
		try
		{
			DataInputStream in = read("state");
			freshStart = in == null ? 1 : in.readInt();
		}
		catch (Exception e)
		{
			System.out.println("Exception caught " + e);
		}
	}

	static void saveState()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeInt(freshStart);
			write("state", bytes);
		}
		catch (Exception e)
		{
			System.out.println("Exception caught " + e);
		}
	}

	static void loadScores()
	{
		try
		{
			DataInputStream in = read("scores");
			for(int i = 0;i < topScores.length;i++)
			{
				// A store with nothing saved gives empty names and zero scores. A record too short
				// throws part way and leaves the later slots as they were.
				topNames[i] = in == null ? "" : in.readUTF();
				topScores[i] = in == null ? 0 : in.readInt();
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception caught " + e);
		}
	}

	static void saveScores()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for(int i = 0;i < topScores.length;i++)
			{
				out.writeUTF(topNames[i]);
				out.writeInt(topScores[i]);
			}
			write("scores", bytes);
		}
		catch (Exception e)
		{
			System.out.println("Exception caught " + e);
		}
	}

	static void loadCredits()
	{
		try
		{
			DataInputStream in = read("game");
			// Credits start at 500 when nothing has been saved.
			credits = in == null ? 500 : in.readInt();
		}
		catch (Exception e)
		{
			System.out.println("Exception caught " + e);
		}
	}

	static void loadHistory()
	{
		try
		{
			DataInputStream in = read("game");
			// Skips the credits that saveGame writes first.
			if(in != null)
				in.readInt();
			for(int i = 0;i < history.length;i++)
				history[i] = in == null ? -1 : in.readInt();
			historyIndex = in == null ? 0 : in.readInt();
		}
		catch (Exception e)
		{
			System.out.println("Exception caught " + e);
		}
	}

	// the game's money, then its last ten numbers and their index
	static void saveGame(int gameCredits, int[] gameHistory, int gameHistoryIndex)
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(gameCredits);
			for(int i = 0;i < gameHistory.length;i++)
				out.writeInt(gameHistory[i]);
			out.writeInt(gameHistoryIndex);
			write("game", bytes);
		}
		catch (Exception e)
		{
			System.out.println("Exception caught " + e);
		}
	}

	// best first, the names moving with their scores
	static void sortScores(String[] names, int[] scores)
	{
		for(int i = 1;i < scores.length;i++)
		{
			// This is a descending insertion sort, and the strict > keeps ties in their order, so
			// a new entry that ties an old score stays below it. Example: {90,70,50,30,10,60}
			// moves 60 up to index 2, giving {90,70,60,50,30,10}.
			for(int j = i;j > 0 && scores[j] > scores[j - 1];j--)
			{
				int score = scores[j];
				scores[j] = scores[j - 1];
				scores[j - 1] = score;
				String name = names[j];
				names[j] = names[j - 1];
				names[j - 1] = name;
			}
		}
	}

	// the store's one record, or null where nothing was saved
	private static DataInputStream read(String name) throws RecordStoreException
	{
		RecordStore store = RecordStore.openRecordStore(name, true);
		// Opening with create set makes an empty store on first use, so a store never saved
		// returns null instead of failing. The first record added gets ID 1.
		byte[] record = store.getNumRecords() == 0 ? null : store.getRecord(1);
		store.closeRecordStore();
		return record == null ? null : new DataInputStream(new ByteArrayInputStream(record));
	}

	private static void write(String name, ByteArrayOutputStream bytes) throws RecordStoreException
	{
		RecordStore store = RecordStore.openRecordStore(name, true);
		byte[] record = bytes.toByteArray();
		// The first save adds record 1 and later saves overwrite it, so write keeps each store at
		// one record.
		if(store.getNumRecords() == 0)
			store.addRecord(record, 0, record.length);
		else
			store.setRecord(1, record, 0, record.length);
		store.closeRecordStore();
	}
}
