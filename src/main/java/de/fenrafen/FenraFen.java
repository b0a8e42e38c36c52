/*
 * Boots the plugin and holds the single set of manager objects that commands and listeners reach
 * through this class's getters. On enable it stores the static instance, writes the default
 * config, builds the managers, binds each command name to its executor (and tab completer where
 * one exists), registers the event listeners, starts the TPS task and logs how many features are
 * active. On disable it reverses the lasting effects in the order unvanish, save, stop timer.
 * Commands and listeners all receive this instance, so anything they look up through a getter is
 * null until the matching line in onEnable has run.
 */
package de.fenrafen;

import de.fenrafen.commands.AFKCommand;
import de.fenrafen.commands.BackCommand;
import de.fenrafen.commands.DelHomeCommand;
import de.fenrafen.commands.FeedCommand;
import de.fenrafen.commands.FlyCommand;
import de.fenrafen.commands.GUICommand;
import de.fenrafen.commands.GodCommand;
import de.fenrafen.commands.HealCommand;
import de.fenrafen.commands.HomeCommand;
import de.fenrafen.commands.PingCommand;
import de.fenrafen.commands.RTPCommand;
import de.fenrafen.commands.RepairCommand;
import de.fenrafen.commands.SetHomeCommand;
import de.fenrafen.commands.SitCommand;
import de.fenrafen.commands.SpeedCommand;
import de.fenrafen.commands.TPSCommand;
import de.fenrafen.commands.VanishCommand;
import de.fenrafen.listeners.AFKListener;
import de.fenrafen.listeners.DeathListener;
import de.fenrafen.listeners.GUIListener;
import de.fenrafen.listeners.GodModeListener;
import de.fenrafen.listeners.JoinLeaveListener;
import de.fenrafen.listeners.KeepInventoryListener;
import de.fenrafen.listeners.SitListener;
import de.fenrafen.listeners.SleepListener;
import de.fenrafen.listeners.TreeFellerListener;
import de.fenrafen.listeners.VanishListener;
import de.fenrafen.managers.AFKManager;
import de.fenrafen.managers.ConfigManager;
import de.fenrafen.managers.DataManager;
import de.fenrafen.managers.GUIManager;
import de.fenrafen.managers.GodModeManager;
import de.fenrafen.managers.SleepVotingManager;
import de.fenrafen.managers.TPSManager;
import de.fenrafen.managers.VanishManager;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class FenraFen extends JavaPlugin {

    /**
     * Static handle returned by getInstance; it is assigned first in onEnable and is null before
     * that.
     */
    private static FenraFen instance;

    private ConfigManager configManager;
    private DataManager dataManager;
    private GUIManager guiManager;
    private AFKManager afkManager;
    private VanishManager vanishManager;
    private TPSManager tpsManager;
    private SleepVotingManager sleepVotingManager;
    private GodModeManager godModeManager;

    /**
     * Kept as a field, unlike the other listeners, because SitCommand needs this same registered
     * object through getSitListener to toggle sitting.
     */
    private SitListener sitListener;

    @Override
    public void onEnable() {
        // Assigned before any manager is built, so code that calls getInstance during construction
        // gets this object rather than null.
        instance = this;

        // Writes the bundled default config only when none exists yet, so ConfigManager has a file
        // to read on the next line.
        saveDefaultConfig();

        // Initialise managers
        configManager = new ConfigManager(this);
        // Managers are created before registration, so each command and listener can reach a
        // non-null manager through the getters from its first call.
        dataManager   = new DataManager(this);
        guiManager    = new GUIManager(this);
        afkManager    = new AFKManager(this);
        vanishManager = new VanishManager(this);
        tpsManager    = new TPSManager(this);
        sleepVotingManager = new SleepVotingManager(this);
        godModeManager     = new GodModeManager(this);

        // Register commands & listeners
        registerCommands();
        // Listeners are registered after the commands; a missing command entry throws in
        // registerCommands, and in that case no listeners are registered.
        registerListeners();

        // Start the TPS tracker
        tpsManager.startTask();

        // The feature count comes from ConfigManager, so it reflects the config as loaded at this
        // point.
        getLogger().info("FenraFen v" + getDescription().getVersion()
                + " enabled! " + configManager.getEnabledFeatureCount() + " features active.");
    }

    /**
     * Each manager is null-checked because onEnable may have stopped partway, for example when a
     * manager constructor threw, which leaves the later fields unset.
     */
    @Override
    public void onDisable() {
        // Make vanished players visible again
        if (vanishManager != null) vanishManager.unvanishAll();

        // Save all persistent player data
        if (dataManager != null) dataManager.saveAll();

        // Stop timers
        if (tpsManager != null) tpsManager.stopTask();

        getLogger().info("FenraFen disabled.");
    }

    /**
     * getCommand returns null for a name that is not declared in the plugin descriptor.
     * requireNonNull turns that into an immediate NullPointerException during enable, instead of a
     * later failure when the command is used.
     */
    private void registerCommands() {
        Objects.requireNonNull(getCommand("gui")).setExecutor(new GUICommand(this));
        Objects.requireNonNull(getCommand("rtp")).setExecutor(new RTPCommand(this));
        Objects.requireNonNull(getCommand("sit")).setExecutor(new SitCommand(this));
        Objects.requireNonNull(getCommand("afk")).setExecutor(new AFKCommand(this));
        Objects.requireNonNull(getCommand("vanish")).setExecutor(new VanishCommand(this));
        Objects.requireNonNull(getCommand("back")).setExecutor(new BackCommand(this));
        Objects.requireNonNull(getCommand("repair")).setExecutor(new RepairCommand(this));

        // One instance serves as both executor and tab completer, so completion and execution
        // share the same object and its plugin reference.
        TPSCommand tpsCmd = new TPSCommand(this);
        Objects.requireNonNull(getCommand("tps")).setExecutor(tpsCmd);
        Objects.requireNonNull(getCommand("tps")).setTabCompleter(tpsCmd);

        // Home system
        HomeCommand homeCmd = new HomeCommand(this);
        Objects.requireNonNull(getCommand("home")).setExecutor(homeCmd);
        Objects.requireNonNull(getCommand("home")).setTabCompleter(homeCmd);

        SetHomeCommand setHomeCmd = new SetHomeCommand(this);
        Objects.requireNonNull(getCommand("sethome")).setExecutor(setHomeCmd);
        Objects.requireNonNull(getCommand("sethome")).setTabCompleter(setHomeCmd);

        DelHomeCommand delHomeCmd = new DelHomeCommand(this);
        Objects.requireNonNull(getCommand("delhome")).setExecutor(delHomeCmd);
        Objects.requireNonNull(getCommand("delhome")).setTabCompleter(delHomeCmd);

        HealCommand healCmd = new HealCommand(this);
        Objects.requireNonNull(getCommand("heal")).setExecutor(healCmd);
        Objects.requireNonNull(getCommand("heal")).setTabCompleter(healCmd);

        FeedCommand feedCmd = new FeedCommand(this);
        Objects.requireNonNull(getCommand("feed")).setExecutor(feedCmd);
        Objects.requireNonNull(getCommand("feed")).setTabCompleter(feedCmd);

        FlyCommand flyCmd = new FlyCommand(this);
        Objects.requireNonNull(getCommand("fly")).setExecutor(flyCmd);
        Objects.requireNonNull(getCommand("fly")).setTabCompleter(flyCmd);

        PingCommand pingCmd = new PingCommand(this);
        Objects.requireNonNull(getCommand("ping")).setExecutor(pingCmd);
        Objects.requireNonNull(getCommand("ping")).setTabCompleter(pingCmd);

        GodCommand godCmd = new GodCommand(this);
        Objects.requireNonNull(getCommand("god")).setExecutor(godCmd);
        Objects.requireNonNull(getCommand("god")).setTabCompleter(godCmd);

        SpeedCommand speedCmd = new SpeedCommand(this);
        Objects.requireNonNull(getCommand("speed")).setExecutor(speedCmd);
        Objects.requireNonNull(getCommand("speed")).setTabCompleter(speedCmd);
    }

    private void registerListeners() {
        // Every listener is registered with this plugin as owner, which ties its lifetime to the
        // plugin's enable state.
        PluginManager pm = Bukkit.getPluginManager();

        pm.registerEvents(new KeepInventoryListener(this), this);
        pm.registerEvents(new TreeFellerListener(this), this);
        // Assigned to the field before registration, so getSitListener returns the very listener
        // that receives events.
        this.sitListener = new SitListener(this);
        pm.registerEvents(sitListener, this);
        pm.registerEvents(new AFKListener(this), this);
        pm.registerEvents(new VanishListener(this), this);
        pm.registerEvents(new GUIListener(this), this);
        pm.registerEvents(new DeathListener(this), this);
        pm.registerEvents(new SleepListener(this), this);
        pm.registerEvents(new JoinLeaveListener(this), this);
        pm.registerEvents(new GodModeListener(this), this);
    }

    // ---- Getters ----

    public static FenraFen getInstance() { return instance; }

    public ConfigManager getConfigManager()           { return configManager; }
    public DataManager getDataManager()               { return dataManager; }
    public GUIManager getGUIManager()                 { return guiManager; }
    public AFKManager getAFKManager()                 { return afkManager; }
    public VanishManager getVanishManager()           { return vanishManager; }
    public TPSManager getTPSManager()                 { return tpsManager; }
    public SleepVotingManager getSleepVotingManager() { return sleepVotingManager; }
    public GodModeManager getGodModeManager()         { return godModeManager; }
    public SitListener getSitListener()               { return sitListener; }
}
