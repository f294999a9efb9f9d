/*
 * Represents a trainer in a battle and supplies its names, battle text, lookup values and sprites.
 * Either constructor fixes type, subtype, spriteId and displayName, and every text and lookup
 * method branches on those fields. onMove builds the front actor in sprites, using an animator
 * read from a cartridge archive for some trainers and otherwise a shared flat texture. onClick
 * fills models and view, onMouse builds throwAnim from those models, and applyEffect draws both.
 * reset and onActivate act on batl, and dispose releases the renderer, the textures, the texture
 * holder and batl.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A trainer taking part in a battle, with its names and sprites.
 */
public final class TrainerSprite extends Status 
{
	/**
	 * The trainer's name, taken from its record or from the string table.
	 */
	public final String displayName;

	/**
	 * The type and class of the trainer.
	 */
	public final byte type,subtype;

	/**
	 * The record id of the trainer within its type.
	 */
	public final short variant;

	/**
	 * Grabs the trainer type.
	 */
	@Override
	public final byte getCurrentMode(){return type;}

	/**
	 * Sprite index of the trainer.
	 */
	public final int spriteId;
	
	/**
	 * Grabs the record id of the trainer within its type.
	 */
	public final short getVariant(){return variant;}

	/**
	 * Grabs the name of the class of trainer.
	 * @return the name.
	 */
	public final String getTrainerClassName()
	{ 
		// Each type gets a block of 120 string ids above 190000. For example, type 2 with subtype
		// 5 reads string 190245, while subtype 110 skips the type offset and reads 190110 for any
		// type.
		int id = type * 120;
		if(subtype == 110) id = 0;
		return Strings2.getString(id + 190000 + subtype);
	}
	
	/**
	 * Grabs the name of the trainer.
	 * 
	 * @return the name.
	 */
	public final String getTrainerName()
	{ 
		String msg;
		// Type 0 with subtype 81, 89 or 90 and type 3 with subtype 63 take their names from the
		// string table, and every other trainer uses displayName.
		if(type==0&&(subtype==81||subtype==89||subtype==90)) {
			msg=StringUtil4.normalize(Strings2.getString(300095));
		} else if(type==3 && subtype == 63)
			msg=Strings2.formatText(type,TextCategory.MESSAGES, 389, 37, Strings2.defaultArgs);
		else msg = this.displayName;
		
		return msg;
	}
	
	@Override
	public final String buildDescription(BattleState surface)
	{
		// The argument list starts with the class name and the trainer name, then gets one entry
		// per slot on this side. Empty or inactive slots add "" so each name keeps its slot's
		// position.
		ArrayList<String> opp = new ArrayList<>();
		opp.add(getTrainerClassName());
		opp.add(getTrainerName());
		
		int active = 0;
		for(byte a=0;a<surface.getSlotCountOf(side);a++)
		{
			Context4 exp = surface.getSlot(side,a);
			if(exp==null || exp.state.isInactive())	{
				opp.add("");
				continue;
			}
			opp.add(exp.getDisplayName());
			++active;
		}
		// A side with no active slot gets no description at all.
		if(active<1)return "";
		
		// The message id grows with the number of active slots, so one active slot gives 14 and
		// two give 15. A party size above 3 switches to message 5022 and cuts the arguments back
		// to the class and trainer names.
		int id = 13+active;
		if(surface.ruleset.getPartySize(side)>3){
			id = 5022;
			opp.clear();
			opp.add(getTrainerClassName());
			opp.add(getTrainerName());
		}
		return Strings2.formatMessage(TextCategory.MESSAGES, 15, id, 
				opp.toArray(new String[0]));
	}

	/**
	 * The canvases that show the trainer.
	 */
	public ArrayList<RectActor> sprites;

	/**
	 * Filled by onClick and read by onMouse and applyEffect, so those two need onClick to have run
	 * first.
	 */
	public AnimatedSprite3 models[] = null;

	/*
	 * Animator built for the large sprite; disposed with this sprite.
	 */
	public SpriteAnimator renderer = null;
	
	/**
	 * Returns a value chosen by trainer type and class, or the superclass's value.
	 */
	@Override
	public final short getStatA()
	{
		// The value is looked up by type, then subtype. For example, type 1 with subtype 13 gives
		// 483, and a pair not listed falls through to the superclass.
		switch(type)
		{
		case 0:
			switch(subtype)
			{
				case 23:case 24:
				case 84:case 87:
					return 296;
				case 30:
				case 90:
					return 299;
			}
			break;
		case 1:
			switch(subtype)
			{
			case 3:
			case 9:case 11:case 49:
				return 475;
			case 13:case 53:
				return 483;
			case 38:
				return 478;
			case 31:
				return 482;
			case 32:
				return 477;
			case 50:
				return 481;
			}
			break;
		case 2:
			switch(subtype)
			{
			case 77:case 39:
				return 1134;
			case 82:
				return 1139;
			case 101:
				return 1138;
			case 37:case 38:return 1133;
			case 40:case 47:
				return 1137;
			case 10:case 11:
			case 12:case 19:
			case 20:case 21:case 22:
			case 23:case 54:
			case 55:case 56:
				return 1132;
			case 78:case 79:
			case 80:case 81:
				return 1135;
			case 89:
				return 1136;
			case 100:
				return 1145;
			}
			break;
		case 3:
			switch(subtype)
			{
			case 72:case 87:case 88:
				return 1134;
			case 73:
			case 89:
				return 1123;
			case 69:
				return 1122;
			case 63:
				return 1124;
			case 86:
				return 1120;
			case 65:
			case 66:
			case 67:
			case 68:
				return 1136;
			case 62:
			case 64:
			case 74:case 75:case 76:case 77:case 78:case 79:
				return 1117;
			case 102:case 100:case 101:case 99:case 97:
				return 1202;
			}
			break;
		}
		return super.getStatA();
	}

	/**
	 * Returns a value chosen by trainer type and class, or the trainer default of the entity kind.
	 */
	@Override
	public final short getStatB()
	{
		switch(type)
		{
		case 0:
			switch(subtype)
			{
				case 23:case 24:case 30:
				case 90:
				case 87:case 84:
					return 312;
			}
			break;
		case 1:
			switch(subtype)
			{
			case 3:case 9:case 11:
			case 13:case 49:case 53:
				return 424;
			case 38:case 31:
				return 355;
			case 32:
				return 354;
			}
			break;
		case 2:
			switch(subtype)
			{
			case 82:
			case 77:case 47:
			case 101:case 39:
				return 1151;
			case 78:case 79:case 80:case 81:
			case 89:
				return 1152;
			case 10:case 11:case 12:
			case 19:case 20:
			case 21:case 22:case 23:
			case 54:case 55:case 56:
				return 1150;
			}
			break;
		case 3:
			switch(subtype)
			{
			case 73:
			case 87:case 88:
			case 89:
				return 1131;
			case 86:
				return 1132;
			case 63:
				return 1128;
			case 69:
				return 1130;
			case 65:
			case 67:case 66:
			case 68:
				return 1133;
			case 62:
			case 64:
			case 74:case 75:case 76:case 77:case 78:case 79:
				return 1129;
			case 102:case 100:case 101:case 99:case 97:
				return 1203;
			}
			break;
		}
		// Unlisted pairs use the trainer kind's default indexed by type. A negative type or one
		// past the array's end uses index 0 instead.
		EntityKind kind = EntityKind.TRAINER;
		if(type>=0&&type<kind.defaultStatB.length)
			return kind.defaultStatB[type];
		return kind.defaultStatB[0];
	}

	/**
	 * Flat texture used when no animated sprite is shown.
	 */
	public PixmapTexture encounter = null;

	/**
	 * Set. only if the sprite is an animation.
	 */
	public SpriteAnimator batl=null;
	
	/**
	 * Holds the first model while it is shown.
	 */
	public SpriteView view;

	/**
	 * Built by the type 3 branch of onClick, owned by this sprite and disposed in dispose.
	 */
	public ArrayList<Texture> textures = null;
	/**
	 * Built on each touch in onMouse and advanced in applyEffect while it is set.
	 */
	public BatchedTrigger throwAnim;

	@Override
	public final void onMove(float sx, float sy) 
	{
		// A new list replaces the old one on each call, and exactly one actor is added to it at
		// the end.
		sprites = new ArrayList<>();
		RectActor tile = null;
		
		//A trainer listed in the set's overrides uses its flat texture
		ResourcePair2 set = (ResourcePair2) DataLoader.instance.loader.get(type);
		// A sprite id found in the first map of its type's set forces the flat texture, even for
		// trainers that have an animation.
		boolean flat = set != null && set.first.containsKey(spriteId);

		if(!flat) {
			// Each sprite's files sit in a run of 8 archive entries, so sprite 37 reads entries in
			// the range 297 to 303. Every part is loaded before the animator is built from it.
			if(type==2&&(spriteId==37||spriteId==38||spriteId==40)) {
				DsRom rom = Game2.cartridges.world;
				PendingState2 archive = new ModelLoader2().load(rom, rom.textTable.lookup("/a/0/7/2"));
				int base = spriteId * 8;
				SpriteRenderer cells = new SpriteRenderer((FileSection) archive.entries.get(base + 2), 0);
				PaletteTexture palette = new PaletteTexture((FileSection) archive.entries.get(base + 7));
				SampleLoader tiles = new SampleLoader((FileSection) archive.entries.get(base + 1), true);
				SpriteSheet anims = new SpriteSheet((FileSection) archive.entries.get(base + 3), true);
				MultiCellBank cellAnims = new MultiCellBank((FileSection) archive.entries.get(base + 4), true);
				SpriteSheet extra = new SpriteSheet((FileSection) archive.entries.get(base + 5), false);
				cells.load();
				palette.readTexture();
				tiles.load();
				anims.load();
				extra.load();
				batl = new SpriteAnimator(palette, tiles, cells, anims, cellAnims, extra, false);
				
				// The animator starts on frame 1 with advancing, looping, timing and started all
				// false, and reset later sets started to true.
				batl.frame = 1;
				batl.advancing = false;
				batl.looping = false;
				batl.timed = false;
				batl.started = false;
				
				tile = RectActor.create(batl);
				tile.setPosition(BattleLayout.DEFAULT);
				// The horizontal position moves with sy, and the animated actor sits at .025 while
				// the flat one below uses -.025.
				tile.position.set(.25f + sy, .025f, 0);
			}
			
			if(type==3) {
				DsRom rom = Game2.cartridges.secondDsRom;
				PendingState2 archive = new ModelLoader2().load(rom, rom.textTable.lookup("/poketool/trgra/trfgra.narc"));
				// This archive keeps 5 entries per sprite, so sprite 10 reads entries 50 to 53.
				int base = spriteId * 5;
				SpriteSheet anims = new SpriteSheet((FileSection) archive.entries.get(base + 3), false);
				anims.load();
				SpriteAnimator animator;
				// An animation with no frames leaves both batl and tile null, so the flat texture
				// below is used.
				if(anims.frameCount(1) < 1) {
					animator = null;
				} else {
					PaletteTexture palette = new PaletteTexture((FileSection) archive.entries.get(base + 1));
					SampleLoader tiles = new SampleLoader((FileSection) archive.entries.get(base), true);
					SpriteRenderer cells = new SpriteRenderer((FileSection) archive.entries.get(base + 2), 0);
					cells.load();
					palette.readTexture();
					tiles.load();
					animator = new SpriteAnimator(palette, tiles, cells, null, null, anims, false);
					animator.cellWidth = 80;
					animator.cellHeight = 80;
				}
				batl = animator;
				
				if(animator!=null) {
					animator.frame = 1;
					animator.advancing = false;
					animator.looping = false;
					animator.timed = false;
					animator.started = true;
					animator.started = false;
					
					tile = RectActor.create(animator);
					tile.setPosition(BattleLayout.DEFAULT);
					tile.position.set(.25f + sy, .025f, 0);
				}
			}
		}
		
		// The flat path runs when the set forces it, when no animated branch matches, or when the
		// type 3 animation has no frames. It looks in the first map, then the second, and ends
		// with PixmapTexture.EMPTY.
		if(tile==null) {
			ResourcePair2 owner = (ResourcePair2) DataLoader.instance.loader.get(type);
			PixmapTexture found = null;
			if(owner!=null) {
				found = (PixmapTexture) owner.first.get(spriteId);
				if(found==null)
					found = (PixmapTexture) owner.second.get(spriteId);
			}
			if(found==null) found = PixmapTexture.EMPTY;
			encounter = found;
			// The holder is registered here and removed in dispose, so the two calls must stay
			// paired.
			found.addHolder(this);
			VertexSprite mdl = new VertexSprite(encounter.getTexture());
			// The actor takes its size from the sprite built on the texture.
			tile = new RectActor((int)mdl.width,(int)mdl.height,mdl,true);
			tile.setPosition(BattleLayout.DEFAULT);
			tile.position.set(.25f + sy, -.025f, 0);
		}

		sprites.add(tile);
	}
	
	@Override
	public final List getChildren(){
		// Type 3 with sprite 65 shows nothing until reset has set finished2.
		if(type==3 && spriteId==65 && !finished2)
			return Collections.emptyList();
		return sprites;
	}
	
	@Override
	public final void onActivate() {
		// The animation is removed from the loader's registry when this sprite is activated.
		if(batl!=null)
			GameContext2.loader.unregister(batl);
	}
	
	@Override
	public final String getKey() {
		return Strings2.formatMessage(TextCategory.MESSAGES, 15, 7, new String[]{getTrainerClassName(),getTrainerName()});
	}
	
	@Override
	public final EntityKind getStatTable() {
		return EntityKind.TRAINER;
	}

	@Override
	public final void onPress(float x, float y, byte slot)
	{
		// Input is passed to the battle screen only when this side is not the active one.
		if(side!=Game2.battle.getActiveSide())
			Game2.gameClient.battleScreen.onTick(side, y, slot);
	}

	@Override
	public final void onMouse(int x, int y, boolean isTouch) 
	{
		if(isTouch)
		{
			// Empty slots are recorded as -1.
			byte sides[]=new byte[Game2.battle.getSlotCountOf(side)];
			for(byte a=0;a<sides.length;a++) {
				Context4 e = Game2.battle.getSlot(side, a);
				sides[a]=e==null?-1:e.getMoveType();
			}
			
			// The trigger is built from the models that onClick created, and type 2 with subtype
			// 37 uses a tile size of 60.
			throwAnim = new BatchedTrigger(models,x);
			if(type==2&&subtype==37)
				throwAnim.tileSize = 60;
			
			throwAnim.build();
		}
		// view is cleared on every call, touch or not, so applyEffect stops drawing models[0] and
		// getView returns null.
		view = null;
	}
	
	/**
	 * Set once reset has been called.
	 */
	public boolean finished2 = false;
	@Override
	public final void reset(){
		// batl goes back to frame 1 with the same flags as in onMove, except that started is set.
		if(batl!=null) {
			batl.frame = 1;
			batl.advancing = false;
			batl.looping = false;
			batl.timed = false;
			// Unlike onMove, reset leaves the animation marked as started.
			batl.started = true;
		}
		finished2 = true;
	}
	
	@Override
	public final SpriteView getView() {return view;}

	@Override
	public final void applyEffect(FlippedBatch canvas) 
	{
		// models[0] is drawn only while view is set.
		if(view!=null)
			models[0].draw(canvas);
		
		if(throwAnim!=null)
			throwAnim.update(canvas);
	}
	
	@Override
	public final void onClick(int screenX, int screenY) {
		// loaded records whether a special sprite was built; when none was, the default models are
		// created at the end.
		boolean loaded = false;
		if(	type==2 && subtype == 37) 
		{	
			DsRom rom = Game2.cartridges.world;
			PendingState2 archive = new ModelLoader2().load(rom, rom.textTable.lookup("/a/0/6/4"));
			SpriteRenderer cells = new SpriteRenderer((FileSection) archive.entries.get(26), 0);
			PaletteTexture palette = new PaletteTexture((FileSection) archive.entries.get(31));
			SampleLoader tiles = new SampleLoader((FileSection) archive.entries.get(25), true);
			SpriteSheet anims = new SpriteSheet((FileSection) archive.entries.get(27), true);
			MultiCellBank cellAnims = new MultiCellBank((FileSection) archive.entries.get(28), true);
			SpriteSheet extra = new SpriteSheet((FileSection) archive.entries.get(29), false);
			cells.load();
			palette.readTexture();
			tiles.load();
			anims.load();
			extra.load();
			
			// Each cell is drawn into a bitmap sized from its bounds, the cache is cleared, and
			// the bitmap is disposed. Cells 9 to 13 are forced to a 48 by 48 size with the offset
			// at their centre.
			short count = cells.oamTable.layerCount;
			for(int a=0;a<count;a++) {
				Vec2 size = new Vec2();
				Vec2 offset = new Vec2();
				cells.getBounds(a, size, offset);
				//Cells 9 to 13 are drawn at a fixed size
				if(a>=9&&a<=13) {
					size.x = 48.0f;
					size.y = 48.0f;
					offset.x = 24.0f;
					offset.y = 24.0f;
				}
				Bitmap pixmap = new Bitmap((int)size.x,(int)size.y,Format.RGBA8888);
				cells.drawCachedTile(a, tiles, palette, pixmap, offset, null);
				cells.clearCache();
				pixmap.dispose();
			}

			renderer = new SpriteAnimator(palette, tiles, cells, anims, cellAnims, extra, false);
			// The models come from the sprites of frame 1 of the new animator, one model per
			// sprite.
			ObjectList anims3 = renderer.buildFrame(1).sprites;
			models = new AnimatedSprite3[anims3.size];

			for(int a=0;a<anims3.size;a++) {
				models[a] = new AnimatedSprite3((SpriteRegion) anims3.get(a));
			}
			
			view = new SpriteView(models[0]);
				// The model is drawn 296 to the right of the click, so screenX 100 gives 396, and
				// always at height 32.
				models[0].drawX= (screenX)+296;
				models[0].drawY= 32;
			loaded = true;
		} else if(type==3) {
			// Subtype 63 maps to slot 2 and subtypes 90 to 96 map to slots 3 to 9, so 92 gives 5
			// and reads entries 25 to 28. Any other subtype leaves kx at -1 and loads nothing
			// here.
			int kx=-1;
			if(subtype==63)kx=2;
			else switch(subtype)
			{
			case 90:case 91:case 92:
			case 93:case 94:case 95:case 96:
				kx=3+subtype-90;
				break;
			}
			
			if(kx>-1) {
				DsRom rom = Game2.cartridges.secondDsRom;
				PendingState2 archive = new ModelLoader2().load(rom, rom.textTable.lookup("/poketool/trgra/trbgra.narc"));
				int base = kx * 5;
				SpriteRenderer cells = new SpriteRenderer((FileSection) archive.entries.get(base + 2), 0);
				PaletteTexture palette = new PaletteTexture((FileSection) archive.entries.get(base + 1));
				SampleLoader tiles = new SampleLoader((FileSection) archive.entries.get(base + 0), false);
				SpriteSheet anims = new SpriteSheet((FileSection) archive.entries.get(base + 3), false);
				cells.load();
				palette.readTexture();
				tiles.load();
				anims.load();
				
				ArrayList<Texture> anims3 = new ArrayList<>();
				short count = cells.oamTable.layerCount;
				for(int a=0;a<count;a++) {
					Vec2 size = new Vec2();
					Vec2 offset = new Vec2();
					cells.getBounds(a, size, offset);
					Bitmap pixmap = new Bitmap((int)size.x,(int)size.y,Format.RGBA8888);
					cells.drawCachedTile(a, tiles, palette, pixmap, offset, null);
					cells.clearCache();
					// Each cell becomes a texture kept in textures, and the bitmap is disposed
					// once the texture has been made from it.
					anims3.add(new Texture(pixmap));
					pixmap.dispose();
				}
		
				textures = anims3;
				models = new AnimatedSprite3[anims3.size()];
				for(int a=0;a<textures.size();a++) {
					models[a] = new AnimatedSprite3(textures.get(a));
				}
				
				view = new SpriteView(models[0]);
						models[0].drawX= (screenX)+296;
						models[0].drawY= 32;
				loaded = true;
			}
		}
		
		if(!loaded) {
			// The fallback builds models from an appearance with an empty state and no references.
			models = Game2.renderer.createModels(new Appearance((byte)0,new PackedState(),new PackedRef[0]));
			view = new SpriteView(models[0]);
			models[0].drawX= (screenX)+296;
			models[0].drawY= 32;
		}
	}
	
	/**
	 * Creates a trainer sprite from its record.
	 * @param slot the side of the entity.
	 * @param family the trainer type.
	 * @param toById the record id within the type.
	 */
	public TrainerSprite(byte slot, byte family, short toById)
	{ 
		super(slot);
		
		this.type = family;
		
		this.variant = toById;
		
		// A record missing for this type and id falls back to the first record. The class comes
		// from its kind, the sprite id is its code read as an unsigned byte from 0 to 255, and the
		// name comes from its label.
		Descriptor item = RecordParser.getInstance().getRecord(family, toById);
		if(item == null)//fall back to the first record
			item = RecordParser.getInstance().getFirst();
		
		this.subtype = item.getKind();

		this.spriteId = DataLoader.toUnsignedByte(item.getCode());
		
		this.displayName = item.getLabel();
	}

	/**
	 * Creates a trainer sprite whose name comes from the string table.
	 * @param nameId the string id of the name.
	 * @param slot the side of the entity.
	 * @param family the trainer type.
	 * @param kind the trainer class.
	 * @param code the sprite code.
	 */
	public TrainerSprite(int nameId, byte slot, byte family, byte kind, byte code)
	{
		super(slot);
		
		this.type = family;
		
		// -1 marks a trainer that was not built from a record.
		this.variant = -1;
		
		this.subtype = kind;
		
		this.spriteId = DataLoader.toUnsignedByte(code);
		
		this.displayName = Strings2.getString(nameId);
	}

	@Override
	public final void dispose() 
	{
		// renderer, textures and encounter are each released and then set to null.
		if(renderer!=null) {
			renderer.dispose();
			renderer = null;
		}
		
		if(textures!=null) {
			for(Texture t:textures)
				t.dispose();
			textures = null;
		}
		
		if(encounter!=null) {
			encounter.removeHolder(this);
			encounter = null;
		}
		
		if(batl!=null)
			batl.dispose();
	}

	@Override
	public final String getStatusText()
	{
		return Strings2.getMessage(TextCategory.MESSAGES, 15, 76);
	}

	@Override
	public final String getName() {
		// The class name and the trainer name are joined with one space.
		return getTrainerClassName() + " " + getTrainerName();
	}

	@Override
	public final boolean applyAction(Board battle,boolean ret,String me,byte team,AbstractDataEntry pokes[],int style)
	{
		// When ret is false, changed starts true and message 44 is posted before the superclass
		// acts. Message 58 with the style number follows only when style is above 0, and the
		// result is true if either ret was false or the superclass reported a change.
		boolean changed = !ret;
		
		if(!ret)battle.post(Strings2.formatMessage(TextCategory.MESSAGES, 
				15,44,new String[]{getTrainerClassName(), getTrainerName()}));
		
		changed = super.applyAction(battle,ret,me,team,pokes,style)||changed;
		
		if(!ret&&style>0)
			battle.post(Strings2.formatMessage(TextCategory.MESSAGES, 
					15,58,new String[]{me,TextUtils2.concat(style,"")}));
		
		return changed;
	}
	
	@Override
	public final String getDisplayName() 
	{
		return getTrainerName();
	}
	
	@Override
	public final String getTooltip(byte type)
	{
		//Show the name of the trainer
		return getTrainerName();
	}
	
	@Override
	public final String getHint(BattleState state)
	{
		// Only inverse-typing battles get a hint, made of two strings with a blank line between
		// them; every other type returns "".
		if(state.battleType==BattleType.INVERSE_TYPINGS)
		{
			StringBuilder strings=new StringBuilder();
			strings.append(Strings2.getString(200490));
			strings.append("\n\n");
			strings.append(Strings2.getString(200491));
			return strings.toString();
		}
		
		return "";
	}
}
