/*
 * Runs the whole Scrabble game on the headless application's thread while the test thread watches
 * from outside. The constructor wires the mocks first, and create() installs them into Gdx just
 * before game.create(), so the game's setup and every frame see them. The volatile fields are the
 * state the two threads share: the test thread writes pointer and BACK values that the Input mock
 * hands to the game, and the game thread stores its input processor and the first render failure.
 * Tests post work with call or run and poll with until, which rethrows that failure. The remaining
 * helpers find actors, fire change events, read private fields and drag rack tiles onto the board.
 */
package com.ralvalio.gdxscrabble.gdxNew.screen;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvalio.gdxscrabble.gdxNew.Scrabble;
import com.ralvalio.gdxscrabble.gdxNew.base.CustomOrtho;
import com.ralvalio.gdxscrabble.gdxNew.common.Board;
import com.ralvalio.gdxscrabble.gdxNew.common.PlayerOnline;
import com.ralvalio.gdxscrabble.gdxNew.common.Tile;
import com.ralvalio.gdxscrabble.gdxNew.control.TileDrag;
import com.ralvalio.gdxscrabble.gdxNew.listener.AndroidListener;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs Scrabble in libGDX's headless backend with a mocked GL20 (shaders compile, programs link),
 * a 450x800 mocked Graphics and a mocked Input whose pointer and BACK key the tests set. The game
 * runs on the application's thread; the tests hand it work through call/run and wait with until.
 */
class GameDriver {
    /**
     * getPlayerOnline is stubbed before the game is built, so tests can read what the game writes
     * into this one shared PlayerOnline.
     */
    final AndroidListener listener = mock(AndroidListener.class);
    final PlayerOnline playerOnline = new PlayerOnline();
    final Scrabble game;
    final GL20 gl = mock(GL20.class);
    private final HeadlessApplication app;
    /**
     * Whatever the game last passed to Gdx.input.setInputProcessor; written on the game thread and
     * read by the helpers below.
     */
    private volatile InputProcessor processor;
    /**
     * The first Throwable thrown by a frame; once set, no further frames render and until reports
     * it.
     */
    private volatile Throwable failure;
    /**
     * A one-shot press: the isKeyJustPressed stub returns it and clears it, so one press is seen
     * by exactly one poll.
     */
    volatile boolean back;
    /**
     * Screen coordinates that the mocked Input.getX and getY return; set by drag.
     */
    private volatile int pointerX, pointerY;

    GameDriver() {
        when(listener.getPlayerOnline()).thenReturn(playerOnline);
        game = new Scrabble(listener);
        // Nonzero handles for shaders and programs, instead of Mockito's default 0 for int
        // results.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Writes 1 into the caller's IntBuffer only when GL_COMPILE_STATUS is asked, and 0 for any
        // other parameter.
        doAnswer(i -> status(i.getArgument(2), (int) i.getArgument(1) == GL20.GL_COMPILE_STATUS))
                .when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        // The same for programs: only GL_LINK_STATUS reads as success.
        doAnswer(i -> status(i.getArgument(2), (int) i.getArgument(1) == GL20.GL_LINK_STATUS))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(450);
        when(graphics.getHeight()).thenReturn(800);
        when(graphics.getBackBufferWidth()).thenReturn(450);
        when(graphics.getBackBufferHeight()).thenReturn(800);
        // A fixed delta of 1/60 s makes each frame advance animations by the same amount, whatever
        // the wall-clock time.
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Input input = mock(Input.class);
        doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
        // thenAnswer reads the fields at call time, so pointer changes made later by drag are
        // seen.
        when(input.getX()).thenAnswer(i -> pointerX);
        when(input.getY()).thenAnswer(i -> pointerY);
        when(input.isKeyJustPressed(Input.Keys.BACK)).thenAnswer(i -> {
            boolean pressed = back;
            back = false;
            return pressed;
        });
        // The headless application runs create and then the render loop on its own thread, which
        // also executes runnables posted by call.
        app = new HeadlessApplication(new ApplicationAdapter() {
            @Override
            public void create() {
                Gdx.gl = Gdx.gl20 = gl;
                Gdx.graphics = graphics;
                Gdx.input = input;
                game.create();
            }

            @Override
            public void render() {
                if (failure != null) return;
                try {
                    game.render();
                } catch (Throwable t) {
                    // Catching keeps the application loop alive, so posted tasks still run and
                    // until can report the original error.
                    failure = t;
                }
            }
        });
    }

    /**
     * The stubbed GL query methods are void, so the answer writes slot 0 and returns null.
     */
    private static Object status(IntBuffer buffer, boolean ok) {
        buffer.put(0, ok ? 1 : 0);
        return null;
    }

    <T> T call(Callable<T> job) throws Exception {
        // get waits up to 20 s; an exception from the job arrives wrapped in ExecutionException,
        // and a timeout throws TimeoutException.
        FutureTask<T> task = new FutureTask<>(job);
        app.postRunnable(task);
        return task.get(20, TimeUnit.SECONDS);
    }

    void run(Runnable job) throws Exception {
        call(() -> {
            job.run();
            return null;
        });
    }

    /**
     * Polls the condition on the game thread every 50 ms for up to 30 s. A captured failure is
     * checked before the deadline, so a crash is reported as the error it is rather than as a
     * timeout.
     */
    void until(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!call(condition::getAsBoolean)) {
            if (failure != null) throw new AssertionError("game failed", failure);
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }

    void close() {
        app.exit();
    }

    /** Processor i of a game screen's input: 0 board gestures, 1 rack, 2 board, 3 UI. */
    InputProcessor processor(int i) {
        // Only valid while a game screen has installed an InputMultiplexer; on the menu this cast
        // fails.
        return ((InputMultiplexer) processor).getProcessors().get(i);
    }

    /** The menu's stage, or stage i of a game screen. */
    Stage stage(int i) {
        // The menu installs its Stage directly, and then i is ignored.
        return processor instanceof Stage ? (Stage) processor : (Stage) processor(i);
    }

    Stage ui() {
        return stage(3);
    }

    /** The newest actor of the type (a TextButton also by its text), or null. */
    static <T extends Actor> T find(Group group, Class<T> type, String text) {
        // newest first, so a fresh dialog wins over one still fading out
        for (int i = group.getChildren().size - 1; i >= 0; i--) {
            Actor actor = group.getChildren().get(i);
            // contentEquals compares the button's text as a CharSequence; with a text given, only
            // TextButtons can match.
            if (type.isInstance(actor) && (text == null
                    || actor instanceof TextButton && text.contentEquals(((TextButton) actor).getText())))
                return type.cast(actor);
            // Descends depth-first, so a match nested inside a newer group wins over any older
            // sibling.
            if (actor instanceof Group) {
                T found = find((Group) actor, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T extends Actor> T find(Stage stage, Class<T> type, String text) {
        return find(stage.getRoot(), type, text);
    }

    static void click(Actor actor) {
        // Fires the event straight at the actor: ChangeListeners react without any touch, hit test
        // or position.
        actor.fire(new ChangeListener.ChangeEvent());
    }

    void click(String text) {
        click(find(ui(), TextButton.class, text));
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField sees only the runtime class's own fields, so a field declared in a
            // superclass ends in AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The first TileDrag among the image's listeners, or null.
     */
    static TileDrag dragOf(Tile tile) {
        for (EventListener l : tile.getImage().getListeners())
            if (l instanceof TileDrag) return (TileDrag) l;
        return null;
    }

    /** Drags a rack tile through its TileDrag onto the board square (row, col), on the game thread. */
    void drag(Tile tile, int row, int col) {
        Board board = field(game.getScreen(), "board");
        CustomOrtho camera = field(game.getScreen(), "mainCamera");
        TileDrag drag = dragOf(tile);
        InputEvent event = new InputEvent();
        // touchDown starts the drag before the pointer moves.
        drag.touchDown(event, 0, 0, 0, 0);
        Image square = board.getTileArr()[row][col].getImage();
        // Updating the camera first makes stageToScreenCoordinates use the current zoom and
        // position.
        camera.update();
        // TileDrag looks 10 units above the pointer at full zoom
        Vector2 at = stage(2).stageToScreenCoordinates(new Vector2(square.getX() + square.getWidth() / 2,
                square.getY() + square.getHeight() / 2 - (camera.zoom == 1 ? 10 : 0)));
        // From here the mocked Input.getX and getY return this screen point.
        pointerX = (int) at.x;
        pointerY = (int) at.y;
        // The local coordinates passed here are fixed; only the pointer set above changes from
        // square to square.
        drag.touchDragged(event, 50, 50, 0);
        drag.touchUp(event, 50, 50, 0, 0);
    }
}
