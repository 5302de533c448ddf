// Plain stand-in for the game's server (not the real one): the task tab's carousel banners, each
// with a link the app routes and a plain picture served over HTTP from 127.0.0.1.
package stubserver;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;

import java.io.IOException;

/**
 * The banners Game.Task.Carousel.List answers; banner N's picture is stubs/stubserver/images/taskN.png,
 * one solid colour each so that they tell apart, served by the game file server.
 */
final class TaskBanners {

    /** Text, the words lit up in it, the page it links to. */
    static final String[][] BANNERS = {
            {"Enter a friend's invite code for 100 coins", "100 coins", "sixgame://gotopage?pagename=acceptinvite"},
            {"Invite friends and both get coins", "coins", "sixgame://gotopage?pagename=friendinvite"},
    };

    private TaskBanners() {
    }

    static NewProductTask.CarouselItem[] items() throws IOException {
        NewProductTask.CarouselItem[] items = new NewProductTask.CarouselItem[BANNERS.length];
        for (int i = 0; i < BANNERS.length; i++) {
            items[i] = new NewProductTask.CarouselItem();
            items[i].content = BANNERS[i][0];
            items[i].highLightText = new String[]{BANNERS[i][1]};
            items[i].redirectPage = BANNERS[i][2];
            items[i].backgroundImg = GameHandlers.imageUrl("task" + i);
        }
        return items;
    }
}
