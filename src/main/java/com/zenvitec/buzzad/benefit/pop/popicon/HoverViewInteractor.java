/*
 * Connects a HoverView's floating tab and tab message view to pop-level listeners and to a content
 * activity. setHoverView must be called first: it holds the view only weakly and registers two
 * inner listeners, one for tab taps, drags and docking and one for message-view drags. Dragging
 * the message fades it with horizontal distance and broadcasts REMOVE_PREVIEW. Releasing it more
 * than 300 units away hides it. Each release or cancel snaps the message back and broadcasts IDLE.
 * onDestroy clears the listeners and detaches from the view.
 */
package com.zenvitec.buzzad.benefit.pop.popicon;

import android.graphics.Point;
import android.view.View;

import com.zenvitec.lib.BuzzLog;

import io.eldavik.hover.HoverView;
import io.eldavik.hover.MessageView;
import io.eldavik.hover.state.HoverState;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class HoverViewInteractor {

	// Listeners
	private final Set<OnPopEventListener> popListeners = new CopyOnWriteArraySet<>();
	private final Set<OnPreviewEventListener> previewListeners = new CopyOnWriteArraySet<>();
	
	// State
	private boolean collapseOnDocked = false;
	/**
	 * A weak reference, so this object does not keep the view alive; it starts empty, so every use
	 * checks for null.
	 */
	private WeakReference<HoverView> hoverViewRef = new WeakReference<>(null);

	private ContentActivityInterface contentActivityInterface;
	private final FloatingTabListener floatingTabListener = new FloatingTabListener();
	private final MessageViewDragListener messageViewDragListener = new MessageViewDragListener();

	public static enum PopState {
		IDLE,
		REMOVE_PREVIEW, // set while the message view is being dragged
		REWARD_READY
	}

	private void onViewTapped(MessageView messageView) {
	}

	public static interface ContentActivityInterface {
		public void open(HoverState state);

		public void close();
	}

	/**
	 * Listener for pop related events such as rewards and starting to drag
	 * the pop
	 * 
	 */
	public static interface OnPopEventListener {
		/**
		 * Pop mode has changed
		 * 
		 * @param state
		 *            - the new PopState
		 */
		public void onPopStateChanged(PopState state);
	}
	
	public static interface OnPreviewEventListener {
		public void onTouchDown(MessageView messageView);
		public void onTouchUp(MessageView messageView);
	}

	protected final class FloatingTabListener implements HoverView.FloatingTabInteractionListener {

		@Override
		public void onDocked(HoverState hoverState) {
			// collapse the hover view once docked after a drag that started in this state
			if ((hoverState instanceof HoverState.PreviewState) && collapseOnDocked) {
				HoverView view = hoverViewRef.get();
				if (view != null) {
					view.collapse();
				}
				// The flag is cleared even when the view is already gone, so a single drag
				// triggers at most one collapse.
				setCollapseOnDocked(false);
			}
		}

		@Override
		public void onDragStart(HoverState hoverState) {
			// Only drags that start in preview state mark the message as dragging and arm the
			// collapse. If the view or its message view is gone, the method returns early and
			// leaves the flag unchanged.
			if (hoverState instanceof HoverState.PreviewState) {
				HoverView view = hoverViewRef.get();
				if (view == null)
					return;
				MessageView messageView = view.getTabMessageView();
				if (messageView == null)
					return;
				messageView.setPreviewDragging(true);
				setCollapseOnDocked(true);
			}
		}

		@Override
		public void onTap(HoverState hoverState) {
			// open or close the content activity
			if (contentActivityInterface == null)
				return;
			// Collapsed and preview states open the content activity, the docking state closes it, and any other state
			// does nothing.
			if (hoverState instanceof HoverState.CollapsedState
					|| hoverState instanceof HoverState.PreviewState) {
				contentActivityInterface.open(hoverState);
			} else if (hoverState instanceof HoverState.DockingState) {
				contentActivityInterface.close();
			}
		}

	}

	/**
	 * Listens to drags of the tab message view, fading it with the horizontal
	 * drag distance and hiding it when it is dragged far enough.
	 * 
	 */
	protected final class MessageViewDragListener extends HoverView.MessageViewInteractionListener {
		/**
		 * The drag origin; it is reset to zero between drags.
		 */
		private float startX;
		private float startY;

		protected MessageViewDragListener() {
			reset();
		}

		/**
		 * Alpha falls linearly from 1 at the origin to 0 at a horizontal distance of 400 in either
		 * direction. For example, 100 away gives 1 - 0.25 = 0.75, and 500 away clamps to 0.
		 */
		private float computeAlpha(float currentX) {
			float f = (Math.abs(currentX - startX) / 400);
			f = Math.max(0.0f, f);
			f = Math.min(1.0f, f);
			return 1.0f - f;
		}

		private void reset() {
			startX = 0;
			startY = 0;
		}

		private void applyAlpha(View view, float currentX) {
			view.setAlpha(computeAlpha(currentX));
		}

		@Override
		public void onDragCancel(MessageView messageView) {
			// A cancel moves the message back to the origin and restores full alpha, because
			// computeAlpha(startX) is 1.
			messageView.dispatchPosition(new Point((int) startX, (int) startY));
			applyAlpha(messageView, startX);
			notifyPopModeChanged(PopState.IDLE);
			reset();
		}

		@Override
		public void onDragStart(MessageView messageView, float x, float y) {
			// The origin is recorded first, because the position and alpha set below, and every
			// later drag callback, are measured from it.
			startX = x;
			startY = y;
			messageView.dispatchPosition(new Point((int) startX, (int) startY));
			applyAlpha(messageView, startX);
			notifyPopModeChanged(PopState.REMOVE_PREVIEW);

		}

		@Override
		public void onDragTo(MessageView messageView, float x, float y) {
			// Only x follows the finger; y stays pinned to the start, so the message slides
			// horizontally.
			messageView.dispatchPosition(new Point((int) x, (int) startY));
			BuzzLog.d("HoverViewInteractor", "onDragTo : " + (Math.abs(x-startX)/200.0f));
			applyAlpha(messageView, x);
		}

		@Override
		public void onReleasedAt(MessageView messageView, float x, float y) {
			// The message is first snapped back at full alpha. Only past 300 is it hidden, with a
			// fade starting from the alpha at the release point: releasing 350 away fades from 1 -
			// 350/400 = 0.125.
			messageView.dispatchPosition(new Point((int) startX, (int) startY));
			applyAlpha(messageView, startX);
			if (Math.abs(x - startX) > 300) { // message is dropped
				applyAlpha(messageView, startX);
				hidePreview(messageView, computeAlpha(x));
			}
			// IDLE is sent whether or not the message was hidden, which ends the REMOVE_PREVIEW
			// begun in onDragStart.
			notifyPopModeChanged(PopState.IDLE);
			reset();
		}

		@Override
		public void onTap(MessageView messageView) {
			// Open content activity on tap
			if (contentActivityInterface != null) {
				// A tap on the message always opens the activity with the preview state instance,
				// whatever state the view is in.
				contentActivityInterface.open(HoverState.PreviewState.INSTANCE);
			}
			HoverViewInteractor.this.onViewTapped(messageView);
		}

		@Override
		public void onTouchDown(MessageView messageView) {
			HoverViewInteractor.this.dispatchTouchDown(messageView);
		}

		@Override
		public void onTouchUp(MessageView messageView) {
			HoverViewInteractor.this.dispatchTouchUp(messageView);
		}
	}

	/**
	 * Fades the message out from the given alpha, then collapses the hover view if it still
	 * exists.
	 */
	protected void hidePreview(MessageView messageView, float alpha) {
		messageView.hideWithFade(false, alpha);
		HoverView hoverView = hoverViewRef.get();
		if (hoverView != null) {
			hoverView.collapse();
		}
	}

	public void addOnPopInteractionListener(OnPopEventListener listener) {
		popListeners.add(listener);
	}

	public void removeOnPopInteractionListener(OnPopEventListener listener) {
		popListeners.remove(listener);
	}
	
	public void addOnPreviewInteractionListener(OnPreviewEventListener listener) {
		previewListeners.add(listener);
	}
	
	public void removeOnPreviewInteractionListener(OnPreviewEventListener listener) {
		previewListeners.remove(listener);
	}

	/** called by {@link MessageViewDragListener} after change in state */
	public void notifyPopModeChanged(PopState state) {
		for (OnPopEventListener listener : popListeners) {
			listener.onPopStateChanged(state);
		}
	}
	
	void dispatchTouchDown(MessageView messageView) {
		for (OnPreviewEventListener listener: previewListeners) {
			listener.onTouchDown(messageView);
		}
	}
	void dispatchTouchUp(MessageView messageView) {
		for (OnPreviewEventListener listener: previewListeners) {
			listener.onTouchUp(messageView);
		}
	}

	/**
	 * Listeners are cleared first, so no callback reaches them afterward. The view is unregistered
	 * only if it has not been collected. Replacing the reference with an empty one makes later
	 * calls see no view.
	 */
	public void onDestroy() {
		popListeners.clear();
		previewListeners.clear();
		final HoverView view = hoverViewRef.get();
		if (view != null) {
			view.removeFloatingTabInteractionListener(floatingTabListener);
			view.setTabMessageViewInteractionListener(null);
		}
		contentActivityInterface = null;
		hoverViewRef = new WeakReference<HoverView>(null);
	}

	// ------------------------------------
	// -- Setters
	// ------------------------------------
	public void setCollapseOnDocked(boolean collapseOnDocked) {
		this.collapseOnDocked = collapseOnDocked;
	}

	public void setContentActivityInterface(ContentActivityInterface contentActivityInterface) {
		this.contentActivityInterface = contentActivityInterface;
	}
	
	/**
	 * Registers the same two listener instances on every call. A null view throws
	 * NullPointerException at the first listener call.
	 */
	public void setHoverView(HoverView view) {
		this.hoverViewRef = new WeakReference<>(view);
		view.addOnFloatingTabInteractionListener(floatingTabListener);
		view.setTabMessageViewInteractionListener(messageViewDragListener);
	}
	
}
