/*
 * Holds one shared instance of each of 29 handler classes in public static final fields. Callers
 * reach the handlers through these fields instead of constructing their own. All are created
 * together when Handlers is first initialised, in declaration order, so a handler constructor that
 * depends on another handler only sees fields declared above it.
 */
package app.game;

public final class Handlers {
    public static final CameraPositionAction cameraPositionAction = new CameraPositionAction();
    public static final CameraSetter2 cameraSetter2 = new CameraSetter2();
    public static final ActionSetter actionSetter = new ActionSetter();
    public static final LightSetter lightSetter = new LightSetter();
    public static final WeatherSetter weatherSetter = new WeatherSetter();
    public static final CameraPositionSetter cameraPositionSetter = new CameraPositionSetter();
    public static final CameraPositioner cameraPositioner = new CameraPositioner();
    /**
     * Field names do not always match their types: rfSetter holds a SimpleLightSetter,
     * providerSetter a ContextSetter, materialSetter a PositionSetter and itemSetHandler a
     * TextureUnitBinder, so search by type when tracing uses.
     */
    public static final SimpleLightSetter rfSetter = new SimpleLightSetter();
    public static final TransformModifier2 transformModifier2 = new TransformModifier2();
    public static final TransformModifier transformModifier = new TransformModifier();
    public static final ValueMapper valueMapper = new ValueMapper();
    public static final SetParamAction setParamAction = new SetParamAction();
    public static final ValueWriter valueWriter = new ValueWriter();
    public static final ContextFieldSetter contextFieldSetter = new ContextFieldSetter();
    public static final DialogSetter dialogSetter = new DialogSetter();
    public static final ValueSetter valueSetter = new ValueSetter();
    public static final ContextSetter providerSetter = new ContextSetter();
    public static final PositionSetter materialSetter = new PositionSetter();
    public static final HealthBinder healthBinder = new HealthBinder();
    public static final ActiveItemSetter activeItemSetter = new ActiveItemSetter();
    public static final RenderStateSetter renderStateSetter = new RenderStateSetter();
    public static final PropertySetter propertySetter = new PropertySetter();
    public static final StatSetter statSetter = new StatSetter();
    public static final ItemSetterB itemSetterB = new ItemSetterB();
    public static final ContextValueSetter contextValueSetter = new ContextValueSetter();
    public static final ParamSetter paramSetter = new ParamSetter();
    public static final ContextValueSetter2 contextValueSetter2 = new ContextValueSetter2();
    public static final RectSetter rectSetter = new RectSetter();
    public static final TextureUnitBinder itemSetHandler = new TextureUnitBinder();

}
