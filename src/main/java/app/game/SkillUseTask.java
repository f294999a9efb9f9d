/*
 * Passes one colour record's tones to the key handler of the current screen, which is read from
 * the global game client at run time. The skin tone is the key, the eye and lip tones form a
 * scaled position, and the hair tone sets the flag.
 */
package app.game;

public final class SkillUseTask implements Runnable
{
	public final ColorRecord skill;

	public SkillUseTask(ColorRecord skill)
	{
		this.skill = skill;
	}

	public final void run()
	{
		Screen screen = Game2.gameClient.currentScreen;
		byte skinTone = skill.skinTone;
		ColorRecord record;
		// Eye and lip tones become x and z, quartered. Example: tones 8 and 4 give (2, 0, 1).
		Vector3 position = new Vector3((record = skill).eyeTone, 0.0F, record.lipTone).scl(0.25F);
		ColorRecord colorRecord = skill;
		short accentTone = colorRecord.accentTone;
		boolean flag;
		// Any hair tone other than 1 gives false.
		if (colorRecord.hairTone == 1)
		{
			flag = true;
		}
		else
		{
			flag = false;
		}
		screen.handleKey(skinTone, position, accentTone, flag, false, false);
	}
}
