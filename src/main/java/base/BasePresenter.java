package base;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.R;

import java.io.IOException;

import app.view2.BaseView;
import contract.ActivityModelContract;
import persistence.Persistence;
import retrofit2.HttpException;

/**
 * Base of the presenters: holds the view, the persistence and the presenter's own model, and
 * handles the errors every screen shares: an expired session sends the user back to the splash,
 * a network failure shows the network error.
 */
public class BasePresenter<V> implements ActivityModelContract {
    private final V view;
    private final Persistence persistence;
    private final Object model;

    public BasePresenter(V view, Persistence persistence, Object model) {
        this.view = view;
        this.persistence = persistence;
        this.model = model;
    }

    public V getView() {
        return view;
    }

    public Persistence getPersistence() {
        return persistence;
    }

    public Object getModel() {
        return model;
    }

    @Override
    public Context getContext() {
        return view instanceof BaseView ? ((BaseView) view).getCtx() : null;
    }

    /**
     * A 401 answer means the session has expired: the token is dropped and the splash opens again.
     */
    @Override
    public boolean controlTokenFlow(Throwable throwable) {
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401
                && view instanceof BaseView) {
            ((BaseView) view).goToSplash(true, false, false, false, false);
            return true;
        }
        return false;
    }

    @Override
    public boolean is404HttpException(Throwable throwable) {
        return throwable instanceof HttpException && ((HttpException) throwable).code() == 404;
    }

    /**
     * True when the failure is a network one (no connection, timeout); the view then shows the
     * network error.
     */
    public boolean checkAndDisplayNetworkError(Throwable throwable) {
        if (!(throwable instanceof IOException)) return false;
        if (view instanceof BaseView) {
            BaseView baseView = (BaseView) view;
            baseView.showError(baseView.getCtx().getString(R.string.message_network_error));
        }
        return true;
    }

    @Override
    public void init() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }
}
